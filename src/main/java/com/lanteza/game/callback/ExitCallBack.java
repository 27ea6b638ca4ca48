/*
 * Single-method callback invoked on game exit, taking no arguments or result.
 */
package com.lanteza.game.callback;

/**
 * 游戏退出接口
 */
public interface ExitCallBack {

    public void onExit();
    
}
