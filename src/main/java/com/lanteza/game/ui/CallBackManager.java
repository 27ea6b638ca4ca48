/*
 * Holds one set of SDK callbacks (auth, login, logout, exit, pay) that callers register through
 * the setters and read back through the getters. Each setter replaces any earlier callback of its
 * kind, and reset drops them all. No callback is invoked here, so any getter returns null if
 * nothing was set or after reset.
 */
package com.lanteza.game.ui;

import com.lanteza.game.callback.AuthCallBack;
import com.lanteza.game.callback.ExitCallBack;
import com.lanteza.game.callback.LoginCallBack;
import com.lanteza.game.callback.LogoutAccountCallBack;
import com.lanteza.game.callback.PayCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Sdk回调函数管理者
 */
public class CallBackManager {

    private AuthCallBack authCallBack;
    private LoginCallBack loginCallBack;
    private LogoutAccountCallBack logoutAccountCallBack;
    private ExitCallBack exitCallBack;
    private PayCallBack payCallBack;

    private CallBackManager() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    private static CallBackManager instance = null;

    /**
     * Built lazily on the first call; the same instance serves every later call.
     */
    public static CallBackManager getInstance(){
        if (instance == null) {
            instance = new CallBackManager();
        }
        return instance;
    }

    public void setAuthCallBack(AuthCallBack authCallBack) {
        this.authCallBack = authCallBack;
    }

    public void setExitCallBack(ExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    public void setLoginCallBack(LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public void setLogoutAccountCallBack(LogoutAccountCallBack logoutAccountCallBack) {
        this.logoutAccountCallBack = logoutAccountCallBack;
    }

    public void setPayCallBack(PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public AuthCallBack getAuthCallBack() {
        return authCallBack;
    }

    public LoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public LogoutAccountCallBack getLogoutAccountCallBack() {
        return logoutAccountCallBack;
    }

    public ExitCallBack getExitCallBack() {
        return exitCallBack;
    }

    public PayCallBack getPayCallBack() {
        return payCallBack;
    }

    /**
     * 清楚所有的回调缓存
     */
    public void reset() {
        // After reset, every getter returns null until the matching setter runs again, so calling
        // a callback without a null check would throw NullPointerException.
        authCallBack = null;
        loginCallBack = null;
        logoutAccountCallBack = null;
        exitCallBack = null;
        payCallBack = null;
    }
}
