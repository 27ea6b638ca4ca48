/*
 * Answers exit and query calls through DKPSDK. The user name, token and game id are read from
 * WLGame's current user and are empty strings when no user is present; the versions come from
 * WLGame.
 */
package com.rennotia.bridgeweilong;

import android.content.Context;

import com.rennotia.supersdk.callback.YLExitCallBack;
import com.rennotia.supersdk.face.IOther;

public class DKPOther implements IOther {
    @Override
    public void exit(Context context, YLExitCallBack kpexitCallBack) {
        DKPSDK.getInstance().exit(context,kpexitCallBack);
    }

    @Override
    public String getSDKVersion() {
        return DKPSDK.getInstance().getSDKVersion();
    }

    @Override
    public String getFixSDKVersion() {
        return DKPSDK.getInstance().getFixSDKVersion();
    }

    @Override
    public String getGameId() {
        return DKPSDK.getInstance().getGameId();
    }

    @Override
    public String getUserName() {
        return DKPSDK.getInstance().getUserName();
    }

    @Override
    public String getToken() {
        return DKPSDK.getInstance().getToken();
    }
}
