package com.lanteza.game.callback;

import com.lanteza.game.bean.UserInfo;

/**
 * 用户登录回调接口
 */
public interface LoginCallBack {

    /**
     * 登录成功
     * @param userInfo
     */
    public void onLoginSuccess(UserInfo userInfo);

    /**
     * 登录取消
     */
    public void onLoginCancel();

    /**
     * 登录失败
     */
    public void onLoginFail();
    
}
