/*
 * Callback pair reporting real-name authentication success or failure, with no arguments.
 */
package com.lanteza.game.callback;

/**
 * 实名认证接口
 */
public interface AuthCallBack {

    public void onAuthSuccess();
    public void onAuthFailed();
    
}
