/*
 * Carries out the first login stage for a LoginLoader. The background step sends the loader's user
 * name and password to the server. onResponse then either ends the attempt as a failure or hands
 * the returned user name and token to a LoginController for the second stage. Both failure paths
 * dismiss the loading dialog, show a toast, report 2 to the caller's callback and call onLoginFail
 * on the global login callback when one is registered.
 */
package com.lanteza.game.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.lanteza.game.request.LoginController;
import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.response.LoginResponse;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.lanteza.game.ui.CallBackManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.StorageUtil;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 登陆请求回调
 *
 */

class LoginRequestCallBack implements RequestCallBack {
    /**
     * Loader whose fields supply the credentials and receive the reply; LoginResultCallBack uses
     * the same loader.
     */
    final LoginLoader owner;

    LoginRequestCallBack(LoginLoader owner) {
        this.owner = owner;
        // never executes; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws ResultException {
        // Any exception from the request, network errors included, is rethrown as a
        // ResultException carrying a fixed network-error message in place of the original
        // exception.
        try {
            return ApiClient.loginAccount(LoginResponse.class, this.owner.userName, this.owner.password, this.owner.mContext);
        } catch (Exception e) {
            throw new ResultException("登陆异常，请检查网络是否正常，稍后重试！");
        }
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onResponse(int errorCode, String errorMessage, Object response) {
        // errorCode 1 is the only case that goes on to inspect the reply. Even then, the reply
        // must be non-null with state "1" to count as accepted.
        if (1 == errorCode) {
            LoginResponse loginResponse = (LoginResponse) response;
            if (loginResponse == null || !loginResponse.getState().equals("1")) {
                DialogManager.getInstance().dismissLoading();
                // An empty or null errorMessage falls back to the fixed network-error text, for
                // example when errorCode is 1 but the reply is null.
                if (TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.showToast(this.owner.mContext, "登陆异常，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showToast(this.owner.mContext, errorMessage, Toast.LENGTH_SHORT);
                }
                if (this.owner.callBack != null) {
                    this.owner.callBack.onActionResult(2, null);
                }
                if (CallBackManager.getInstance().getLoginCallBack() != null) {
                    CallBackManager.getInstance().getLoginCallBack().onLoginFail();
                    return;
                }
                return;
            }
            // Stored before the second stage starts, because LoginResultCallBack reads the user
            // name and tokens from it and fails when it is null.
            this.owner.response = loginResponse;
            this.owner.channelLogin = new LoginController(this.owner.mContext);
            // The loading dialog stays open on this path; LoginResultCallBack dismisses it when
            // the channel login reports back.
            this.owner.channelLogin.login(this.owner.response.getUsername(), this.owner.response.getToken(), StorageUtil.getDeviceCode(this.owner.mContext), this.owner.loginCallBack);
            return;
        }
        // Any errorCode other than 1 takes the same failure steps as a rejected reply.
        DialogManager.getInstance().dismissLoading();
        if (TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showToast(this.owner.mContext, "登陆异常，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
        } else {
            ToastUtil.showToast(this.owner.mContext, errorMessage, Toast.LENGTH_SHORT);
        }
        if (this.owner.callBack != null) {
            this.owner.callBack.onActionResult(2, null);
        }
        if (CallBackManager.getInstance().getLoginCallBack() != null) {
            CallBackManager.getInstance().getLoginCallBack().onLoginFail();
        }
    }
}
