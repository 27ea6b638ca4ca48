/*
 * Callback reporting either an account switch or a logout, without arguments.
 */
package com.lanteza.game.callback;

/**
 * 账号登出接口
 */
public interface LogoutAccountCallBack {

    public void onSwitch();
    public void onLogout();

}
