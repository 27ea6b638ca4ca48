/*
 * Implements ILogin over the shared DKPSDK instance. Login and LoginDefault both end in the same
 * WLGame.login call. registerLogoutCallBack stores the host callback so that later switch or
 * logout events from WLGame reach it.
 */
package com.rennotia.bridgeweilong;

import android.app.Activity;

import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;
import com.rennotia.supersdk.face.ILogin;

public class DKPLogin implements ILogin {
    @Override
    public void Login(Activity context, YLLoginCallBack kploginCallBack) {
        DKPSDK.getInstance().login(context,kploginCallBack);
    }

    @Override
    public void LoginDefault(Activity activity, YLLoginCallBack loginCallBack) {
        DKPSDK.getInstance().loginDefault(activity,loginCallBack);
    }

    @Override
    public void logoutAccount() {
        DKPSDK.getInstance().logoutAccount();
    }

    @Override
    public void registerLogoutCallBack(YLLogoutCallBack kplogoutCallBack) {
        DKPSDK.getInstance().registerLogoutCallBack(kplogoutCallBack);
    }

    @Override
    public boolean isLogin() {
        return DKPSDK.getInstance().isLogin();
    }
}
