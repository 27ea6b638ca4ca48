// Stand-in for the super-SDK host program, which is not part of this project.
package com.rennotia.supersdk.callback;

import com.rennotia.supersdk.model.params.UserInfo;

/** Result of a host login call. */
public interface YLLoginCallBack {
    void onLoginSuccess(UserInfo userInfo);
    void onLoginFailed();
    void onLoginCanceled();
}
