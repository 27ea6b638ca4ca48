/*
 * An example game Activity: onCreate registers a logout callback and inits the SDK. A successful
 * auth triggers login, and a successful login shows the float window. Its public methods are the
 * entry points that ExampleRun's game steps call. Every SDK callback is appended to the static
 * events list and printed.
 */
package com.lanteza.example;

import android.app.Activity;
import android.os.Bundle;

import com.lanteza.game.bean.PayOrderInfo;
import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.callback.AuthCallBack;
import com.lanteza.game.callback.ExitCallBack;
import com.lanteza.game.callback.LoginCallBack;
import com.lanteza.game.callback.LogoutAccountCallBack;
import com.lanteza.game.callback.PayCallBack;
import com.lanteza.game.main.WLGame;

import java.util.ArrayList;
import java.util.List;

/**
 * The example game: one Activity doing a game's part only. It inits the SDK, logs in once authed,
 * and offers the game's other calls (role report, pay, float window, exit, logout).
 */
public class GameActivity extends Activity {

    /** Every callback the game received, in order. */
    public static final List<String> events = new ArrayList<String>();

    /**
     * events is static, so it collects callbacks across instances, and ExampleRun prints it at the
     * end of the run.
     */
    static void event(String text) {
        events.add(text);
        System.out.println("[game] " + text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The logout callback is registered before initSDK, so it is already set when auth and
        // login start.
        WLGame.registerLogoutCallBack(new LogoutAccountCallBack() {
            public void onSwitch() { event("onSwitch"); }
            public void onLogout() { event("onLogout"); }
        });
        WLGame.initSDK(this, new AuthCallBack() {
            // A successful auth chains straight into login, so a run logs in without an explicit
            // game:login step.
            public void onAuthSuccess() {
                event("onAuthSuccess");
                login();
            }
            public void onAuthFailed() { event("onAuthFailed"); }
        });
    }

    public void login() {
        WLGame.login(this, new LoginCallBack() {
            public void onLoginSuccess(UserInfo userInfo) {
                event("onLoginSuccess " + userInfo.getUserName());
                // Each successful login shows the SDK float window over this activity.
                WLGame.showSdkFloatWindow(GameActivity.this);
            }
            public void onLoginCancel() { event("onLoginCancel"); }
            public void onLoginFail() { event("onLoginFail"); }
        });
    }

    public void reportRole(String roleId, String roleName, String level, String serverId, String serverName) {
        WLGame.submitUserGameRole(this, "1", roleId, roleName, level, serverId, serverName);
    }

    public void pay(String product, double amount) {
        PayOrderInfo order = new PayOrderInfo();
        // The order id is "game" plus the current milliseconds, so two pays within the same
        // millisecond would share an id.
        order.setOrder("game" + System.currentTimeMillis());
        // When nobody is logged in, the user name is sent as an empty string.
        order.setUserName(WLGame.isLogin() ? WLGame.getUserInfo().getUserName() : "");
        order.setAmount(amount);
        order.setProductName(product);
        order.setServerId("s1");
        order.setServerName("一区");
        order.setPlayerName("勇者");
        order.setPlayerId("r1");
        order.setExtra("extra");
        WLGame.pay(this, order, new PayCallBack() {
            public void onPaySuccess() { event("onPaySuccess"); }
            public void onPayChecking() { event("onPayChecking"); }
            public void onPayFailed() { event("onPayFailed"); }
            public void onPayCancel() { event("onPayCancel"); }
        });
    }

    public void exitGame() {
        WLGame.exit(this, new ExitCallBack() {
            public void onExit() {
                event("onExit");
                // The activity finishes only after the SDK reports onExit, not when exitGame is
                // called.
                finish();
            }
        });
    }
}
