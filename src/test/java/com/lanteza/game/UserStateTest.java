/*
 * Checks what WLGame reports for a user logged in through the register screen, and what
 * logoutAccount undoes. The logout callback is registered before login so it is in place when
 * logoutAccount runs; onLogout records isLogin at the moment it is called.
 */
package com.lanteza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.callback.LogoutAccountCallBack;
import com.lanteza.game.main.WLGame;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The user state getters, and logoutAccount with the game's LogoutAccountCallBack. */
public class UserStateTest extends SdkTestBase {

    @Test
    public void gettersThenLogoutClearsStateClosesWindowsAndCallsGame() {
        WLGame.registerLogoutCallBack(new LogoutAccountCallBack() {
            public void onSwitch() { events.add("onSwitch"); }
            public void onLogout() { events.add("onLogout isLogin=" + WLGame.isLogin()); }
        });
        registerAndLogin("player01", "secret01");
        assertTrue(WLGame.isLogin());
        UserInfo user = WLGame.getUserInfo();
        assertEquals("player01", user.getUserName());
        List<Map<String, String>> channel = server.requests("channel/api/login");
        // The user's token is the one sent in the latest channel login request.
        assertEquals(channel.get(channel.size() - 1).get("token"), user.getToken());
        assertEquals("1001", WLGame.getPid());
        assertEquals("lanteza-demo-key", WLGame.getPkey());
        assertEquals("1.1", WLGame.getSDKVersion());
        assertEquals("1.1", WLGame.getFixSDKVersion());
        assertNotNull(topDialog());
        assertTrue(LoginTest.logoShown());

        WLGame.logoutAccount();
        idle(500);
        // isLogin is already false inside onLogout, and a plain logout records no onSwitch.
        assertEquals("[onAuthSuccess, onLoginSuccess player01, onLogout isLogin=false]", events.toString());
        assertFalse(WLGame.isLogin());
        assertNull(WLGame.getUserInfo());
        // Logout closes the dialog and removes the float logo checked above.
        assertNull(topDialog());
        assertFalse(LoginTest.logoShown());
    }
}
