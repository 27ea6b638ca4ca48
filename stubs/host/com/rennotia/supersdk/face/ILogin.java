// Stand-in for the super-SDK host program, which is not part of this project.
package com.rennotia.supersdk.face;

import android.app.Activity;

import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;

/** Login and logout of a channel SDK. */
public interface ILogin {
    void Login(Activity activity, YLLoginCallBack callBack);
    void LoginDefault(Activity activity, YLLoginCallBack callBack);
    void logoutAccount();
    void registerLogoutCallBack(YLLogoutCallBack callBack);
    boolean isLogin();
}
