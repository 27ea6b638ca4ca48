package com.lanteza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lanteza.game.main.WLGame;

import org.junit.Test;

/** The other login screen (LoginBackdoorDialog): reached from the login dialog and from a login countdown. */
public class BackdoorLoginTest extends SdkTestBase {

    @Test
    public void backdoorRegistersAndLogsIn() {
        init();
        login();
        // the game calling login again while the login dialog is open: a login dialog stays
        login();
        click("button_back_door");
        view("iv_back").performClick();
        idle(500);
        assertEquals("[onAuthSuccess, onLoginCancel]", events.toString());
        assertNull(topDialog());

        // the countdown of a login dialog login: "other login" stops it before any request
        login();
        type("loginaccount", "player03");
        type("loginpassword", "secret03");
        click("login");
        click("button_back_door");
        idle(2500);
        assertEquals(0, server.requests("user/Api/login").size());

        type("loginaccount", "3player");
        type("loginpassword", "secret03");
        click("register");
        assertEquals("账号须以字母开头，由字母和数字组成", toast());
        type("loginaccount", "player03");
        click("register");
        idle(2500);
        assertEquals("onLoginSuccess player03", events.get(events.size() - 1));
        assertTrue(server.hasAccount("player03"));
        WLGame.logoutAccount();

        // the auto-login countdown's "other login": register the same name again, wrong password, then log in
        loginAgain();
        click("button_back_door");
        type("loginaccount", "player03");
        type("loginpassword", "secret03");
        click("register");
        idle(2500);
        assertEquals("用户名已存在", toast());
        type("loginpassword", "wrongpw");
        click("login");
        idle(4500);
        assertEquals("用户名或密码错误", toast());
        // a fresh screen comes back
        assertEquals("", ((TextView) view("loginaccount")).getText().toString());
        type("loginaccount", "player03");
        type("loginpassword", "secret03");
        click("login");
        // "switch account" on the logging-in dialog: back to the login dialog with the account, no request yet
        int logins = server.requests("user/Api/login").size();
        click("switch_textview");
        idle(2500);
        assertEquals(logins, server.requests("user/Api/login").size());
        view("tv_find_pwd");
        assertEquals("player03", ((TextView) view("loginaccount")).getText().toString());
        assertEquals("secret03", ((TextView) view("loginpassword")).getText().toString());
        click("login");
        idle(4500);
        assertEquals("[onAuthSuccess, onLoginCancel, onLoginSuccess player03, onLoginFail, onLoginFail, onLoginSuccess player03]",
                events.toString());
        assertEquals(1, server.requests("user/Api/reg").size() - 1);
        assertEquals("player03", WLGame.getUserInfo().getUserName());
    }
}
