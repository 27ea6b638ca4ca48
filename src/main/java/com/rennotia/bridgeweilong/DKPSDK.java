/*
 * Bridges the host super-SDK's calls to the WLGame SDK through one lazily created instance shared
 * by every DKP adapter. Each method turns host parameters or data into WLGame's form, calls
 * WLGame, and wraps the host callback in a WLGame callback that relays each outcome to its
 * counterpart. auth passes WLGame its configuration through mergeInit. User data is read back from
 * WLGame.getUserInfo on each call rather than kept here. Logout events reach the host through the
 * two callback managers.
 */
package com.rennotia.bridgeweilong;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.lanteza.game.bean.PayOrderInfo;
import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.callback.AuthCallBack;
import com.lanteza.game.callback.ExitCallBack;
import com.lanteza.game.callback.LoginCallBack;
import com.lanteza.game.callback.PayCallBack;
import com.lanteza.game.main.WLGame;
import com.rennotia.supersdk.api.YLSuperSDK;
import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.callback.YLExitCallBack;
import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;
import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.model.params.PayParams;

import java.util.HashMap;

public class DKPSDK {
    /**
     * Created on the first getInstance call and then reused; the adapters fetch it each time
     * instead of holding a reference.
     */
    private static DKPSDK instance;
    public static DKPSDK getInstance(){
        if(instance==null){
            instance = new DKPSDK();
        }
        return instance;
    }
    public void auth(final Context context, final YLAuthCallBack authCallBack){
        // Every value is stored as a String. The first three getters are prefixed with "" so their
        // values are sent in text form, for example 1 becomes "1".
        HashMap<String,String> dataMap = new HashMap<>();
        dataMap.put("Screentype",""+ YLSuperSDK.getScreenType());
        dataMap.put("FullScreen",""+ YLSuperSDK.getFullScreen());
        dataMap.put("Switch",""+ YLSuperSDK.getAccountSwitch());
        dataMap.put("Pid", YLSuperSDK.getPId());
        dataMap.put("PKey",YLSuperSDK.getPKey());
        dataMap.put("DeepChannel", YLSuperSDK.getDeepChannel());
//        app简介
        dataMap.put("Introduction", YLSuperSDK.getIntroduction());
        dataMap.put("SourceId", YLSuperSDK.getSourceId());
        dataMap.put("Other",YLSuperSDK.getOther());
        // The resource directory is resolved from the context given to this call.
        dataMap.put("ResApkPath",YLSuperSDK.getFixResDir(context));
        // WLGame reports the init result here, and each outcome is passed to the host callback
        // with no data added.
        WLGame.mergeInit(context, dataMap, new AuthCallBack() {
            @Override
            public void onAuthSuccess() {
                authCallBack.onAuthSuccess();
            }

            @Override
            public void onAuthFailed() {
                authCallBack.onAuthFailed();
            }
        });
    }
    public void login(Activity context, final YLLoginCallBack loginCallBack){
        WLGame.login(context, new LoginCallBack() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                // The full name is needed because WLGame's UserInfo is imported under the same
                // simple name. Fields are copied one by one into the host's model.
                com.rennotia.supersdk.model.params.UserInfo mUserInfo = new com.rennotia.supersdk.model.params.UserInfo();
                mUserInfo.setUserId(userInfo.getUserId());
                mUserInfo.setUserName(userInfo.getUserName());
                mUserInfo.setToken(userInfo.getToken());
                mUserInfo.setAccount(userInfo.getAccount());
                mUserInfo.setGameId(userInfo.getGameId());
                mUserInfo.setGameName(userInfo.getGameName());
                mUserInfo.setGameToken(userInfo.getGameToken());
                mUserInfo.setTele(userInfo.getTele());
                mUserInfo.setTele(userInfo.getTele());
                loginCallBack.onLoginSuccess(mUserInfo);
            }

            @Override
            public void onLoginFail() {
                loginCallBack.onLoginFailed();
            }

            @Override
            public void onLoginCancel() {
                loginCallBack.onLoginCanceled();
            }
        });
    }
    /**
     * Uses the same flow and mapping as login, so the default-login entry behaves exactly like a
     * normal login here.
     */
    public void loginDefault(Activity context, final YLLoginCallBack loginCallBack){
        WLGame.login(context, new LoginCallBack() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                com.rennotia.supersdk.model.params.UserInfo mUserInfo = new com.rennotia.supersdk.model.params.UserInfo();
                mUserInfo.setUserId(userInfo.getUserId());
                mUserInfo.setUserName(userInfo.getUserName());
                mUserInfo.setToken(userInfo.getToken());
                mUserInfo.setAccount(userInfo.getAccount());
                mUserInfo.setGameId(userInfo.getGameId());
                mUserInfo.setGameName(userInfo.getGameName());
                mUserInfo.setGameToken(userInfo.getGameToken());
                mUserInfo.setTele(userInfo.getTele());
                mUserInfo.setTele(userInfo.getTele());
                loginCallBack.onLoginSuccess(mUserInfo);
            }

            @Override
            public void onLoginFail() {
                loginCallBack.onLoginFailed();
            }

            @Override
            public void onLoginCancel() {
                loginCallBack.onLoginCanceled();
            }
        });
    }
    public void pay(final Activity context, PayParams payParams, final YLPayCallBack payCallBack){
        // The order's user name must equal the current WLGame user name. With no user, getUserName
        // returns "", so any non-empty name is rejected. The order's user name must not be null,
        // because equals is called on it.
        if(!payParams.getUsername().equals(getUserName())){
            // On a mismatch the user sees a short toast asking them to log in again, and the host
            // is told the payment was cancelled rather than failed.
            Toast.makeText(context,"用户信息不正确，请退出游戏重新登录!(username)",Toast.LENGTH_SHORT).show();
            if(payCallBack!=null){
                payCallBack.onPayCancel();
            }
            return;
        }
        // Host fields map to WLGame's order: the role id comes from getRolenid, the server id from
        // getGameServerId, and extra is passed on unchanged.
        PayOrderInfo mPayOrderInfo = new PayOrderInfo();
//        游戏内部生成的订单号
        mPayOrderInfo.setOrder(payParams.getOrderid());
//        游戏内部用户账户
        mPayOrderInfo.setUserName(payParams.getUsername());
//        金额
        mPayOrderInfo.setAmount(payParams.getAmount());
        mPayOrderInfo.setExtra(payParams.getExtra());
        mPayOrderInfo.setServerId(payParams.getGameServerId());
        //        游戏区服名称
        mPayOrderInfo.setServerName(payParams.getGameServerName());
        //        游戏角色名称
        mPayOrderInfo.setPlayerName(payParams.getRolename());
        //        游戏角色id
        mPayOrderInfo.setPlayerId(payParams.getRolenid());
        //        游戏产品名称
        mPayOrderInfo.setProductName(payParams.getProductname());
        // Each of WLGame's four results (success, failure, cancel, checking) is relayed to the
        // host callback method with the same meaning.
        WLGame.pay(context, mPayOrderInfo, new PayCallBack() {
            @Override
            public void onPaySuccess() {
                payCallBack.onPaySuccess();
            }

            @Override
            public void onPayFailed() {
                payCallBack.onPayFailed();
            }

            @Override
            public void onPayCancel() {
                payCallBack.onPayCancel();
            }

            @Override
            public void onPayChecking() {
                payCallBack.onPayChecking();
            }
        });
    }
    public void logoutAccount(){
        WLGame.logoutAccount();
    }
    public void registerLogoutCallBack(YLLogoutCallBack logoutCallBack){
        // The host callback is stored before WLGame receives the relay, so any event the relay
        // forwards finds the new callback. Registering again only replaces the stored host
        // callback; WLGame keeps the relay object it already has.
        YDSuperCallBackManager.getIncetance().setYLLogoutCallBack(logoutCallBack);
        WLGame.registerLogoutCallBack(DeepCallBackManager.getIncetance().getLogoutAccountCallBack());
    }
    public void showFloatView(Activity context){
        WLGame.showSdkFloatWindow(context);
    }
    public void closeFloatView(Activity context){
        WLGame.closeSdkFloatWindow(context);
    }
    public void setUserGameRole(Context context, String userName, String serviceId, String serviceName, String rolename, String roleId, int roleLevel) {
        // WLGame takes the arguments in a different order: user name, role id, role name, level,
        // server id, server name. It also wants the level as text, for example 35 becomes "35".
        WLGame.submitUserGameRole(context,userName,roleId,rolename,""+roleLevel,serviceId,serviceName);
    }
    public void exit(Context context, final YLExitCallBack kpexitCallBack) {
        // WLGame's single exit event is relayed to the host's onExit.
        WLGame.exit(context, new ExitCallBack() {
            @Override
            public void onExit() {
                kpexitCallBack.onExit();
            }
        });
    }
    public boolean isLogin(){
        return WLGame.isLogin();
    }
    public boolean isAuthed(){
        // Reports WLGame's own initialised flag; this class tracks no auth state.
        return WLGame.isInited();
    }
    public String getGameId(){
        // Each getter reads the current WLGame user afresh and returns "" instead of null when
        // there is none; pay's name check depends on this.
        UserInfo mUserInfo = WLGame.getUserInfo();
        return mUserInfo==null?"":mUserInfo.getGameId();
    }
    public String getToken(){
        UserInfo mUserInfo = WLGame.getUserInfo();
        return mUserInfo==null?"":mUserInfo.getToken();
    }
    public String getUserName(){
        UserInfo mUserInfo = WLGame.getUserInfo();
        return mUserInfo==null?"":mUserInfo.getUserName();
    }
    public String getUserId(){
        UserInfo mUserInfo = WLGame.getUserInfo();
        return mUserInfo==null?"":mUserInfo.getUserId();
    }
    public String getSDKVersion(){
        return WLGame.getSDKVersion();
    }
    public String getFixSDKVersion(){
        return WLGame.getFixSDKVersion();
    }
}
