/*
 * Callback with one method per payment outcome: success, checking, failure, cancel.
 */
package com.lanteza.game.callback;

/**
 * 支付回调接口
 */
public interface PayCallBack {

    public void onPaySuccess();
    public void onPayChecking();
    public void onPayFailed();
    public void onPayCancel();
    
}
