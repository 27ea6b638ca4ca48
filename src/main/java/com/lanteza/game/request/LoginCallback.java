/*
 * Background work for one third-party login. doInBackground sends the login code, token and
 * channel id to the server. onResponse reports code 1 with the LoginResponse or code 2 with the
 * error message to the owning LoginController's callback.
 */
package com.lanteza.game.request;

import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.response.LoginResponse;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.rennotia.fixpatch.AntilazyLoad;

class LoginCallback implements RequestCallBack{

    final LoginController owner;

    final String loginCode;
    final String token;
    final String channelId;

    LoginCallback(LoginController controller, String loginCode, String token, String channelId) {
        this.owner = controller;
        this.loginCode = loginCode;
        this.token = token;
        this.channelId = channelId;
        // never runs; keeps a reference to the patch loader class
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    public Object doInBackground()
            throws ResultException
    {
        Object obj = null;
        try
        {
            LoginResponse response = ApiClient.loginThirdParty(LoginResponse.class, this.loginCode, this.token,this.channelId);
            obj = response;
        }
        catch (Exception e)
        {
            // Any exception is replaced by a ResultException with a fixed message; the cause is
            // dropped.
            throw new ResultException("深度登录失败！");
        }
        return obj;
    }

    public void onPreExecute()
    {
    }

    public void onResponse(int code, String errorMsg, Object object)
    {
        if (code == 1)
        {
            LoginResponse result = (LoginResponse)object;
            // Code 1 alone is not enough: the response must be non-null with state "1"; a null
            // response or state "0" gives code 2 with errorMsg.
            if ((result != null) && (result.getState().equals("1")))
            {
                if (owner.callback != null)
                    owner.callback.onActionResult(1, result);
            }
            else if (owner.callback != null)
                owner.callback.onActionResult(2, errorMsg);
        }
        else if (owner.callback != null)
        {
            owner.callback.onActionResult(2, errorMsg);
        }
    }
}
