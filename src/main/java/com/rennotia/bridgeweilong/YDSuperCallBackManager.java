/*
 * Lazily created single store for the host's logout callback. DKPSDK.registerLogoutCallBack sets
 * it, and DeepCallBackManager reads it on each WLGame switch or logout event. It stays null until
 * the first registration.
 */
package com.rennotia.bridgeweilong;

import com.rennotia.supersdk.callback.YLLogoutCallBack;

public class YDSuperCallBackManager {
    private static YDSuperCallBackManager callBackManager;
    private YLLogoutCallBack YLLogoutCallBack;
    private YDSuperCallBackManager(){

    }
    public static YDSuperCallBackManager getIncetance(){
        if(callBackManager==null){
            callBackManager = new YDSuperCallBackManager();
        }
        return callBackManager;
    }

    public YLLogoutCallBack getYLLogoutCallBack() {
        return YLLogoutCallBack;
    }

    public void setYLLogoutCallBack(YLLogoutCallBack YLLogoutCallBack) {
        this.YLLogoutCallBack = YLLogoutCallBack;
    }
}
