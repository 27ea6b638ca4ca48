package com.lanteza.game.callback;

import com.lanteza.game.bean.UserInfo;

/**
 * 用户注册回调接口
 */
public interface RegisterCallBack {

    /**
     * 注册成功
     * @param userInfo
     */
    public void onRegisterSuccess(UserInfo userInfo);

    /**
     * 注册失败
     */
    public void onRegisterFail();

}
