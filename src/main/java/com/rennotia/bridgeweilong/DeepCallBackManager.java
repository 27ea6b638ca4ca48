/*
 * Holds the one WLGame logout listener that DKPSDK registers. It turns WLGame's switch and logout
 * events into calls on whatever host callback YDSuperCallBackManager holds at that moment. The
 * instance is created lazily on first access.
 */
package com.rennotia.bridgeweilong;

import com.lanteza.game.callback.LogoutAccountCallBack;

public class DeepCallBackManager {
    private static DeepCallBackManager callBackManager;
    /**
     * The host callback is looked up on every event rather than captured, so a later registration
     * takes effect without re-registering with WLGame. Events that arrive before any host callback
     * is stored are dropped by the null checks.
     */
    private LogoutAccountCallBack logoutAccountCallBack = new LogoutAccountCallBack() {
        @Override
        public void onSwitch() {
            if(YDSuperCallBackManager.getIncetance().getYLLogoutCallBack()!=null){
                YDSuperCallBackManager.getIncetance().getYLLogoutCallBack().onSwitch();
            }
        }

        @Override
        public void onLogout() {
            if(YDSuperCallBackManager.getIncetance().getYLLogoutCallBack()!=null){
                // WLGame's onLogout is reported to the host as onLogoutSuccess.
                YDSuperCallBackManager.getIncetance().getYLLogoutCallBack().onLogoutSuccess();
            }
        }
    };
    private DeepCallBackManager(){

    }
    public static DeepCallBackManager getIncetance(){
        if(callBackManager==null){
            callBackManager = new DeepCallBackManager();
        }
        return callBackManager;
    }

    public LogoutAccountCallBack getLogoutAccountCallBack() {
        return logoutAccountCallBack;
    }

    /**
     * A replacement reaches WLGame only when registerLogoutCallBack runs afterwards, because
     * DKPSDK reads this field at registration time.
     */
    public void setLogoutAccountCallBack(LogoutAccountCallBack logoutAccountCallBack) {
        this.logoutAccountCallBack = logoutAccountCallBack;
    }
}
