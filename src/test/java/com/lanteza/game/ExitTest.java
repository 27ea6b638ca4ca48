/*
 * Opens WLGame.exit's dialog three times after a login and closes it by btn_bbs, by back and by
 * btn_exit. Only btn_exit logs the user out, drops the user info and closes all dialogs; `events`
 * shows onExit added once, after the login events.
 */
package com.lanteza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanteza.game.callback.ExitCallBack;
import com.lanteza.game.dialog2.ExitGameDialog;
import com.lanteza.game.main.WLGame;

import org.junit.Test;

/** WLGame.exit's dialog; continue and the back key keep the game, exit logs out and calls ExitCallBack. */
public class ExitTest extends SdkTestBase {

    @Test
    public void continueAndBackKeepTheGameExitLogsOutAndCallsOnExit() {
        registerAndLogin("exituser1", "secret01");
        ExitCallBack exit = new ExitCallBack() {
            public void onExit() { events.add("onExit"); }
        };
        WLGame.exit(activity, exit);
        idle(300);
        assertTrue(topDialog() instanceof ExitGameDialog);
        // btn_bbs closes the dialog without calling onExit.
        click("btn_bbs");
        assertFalse(topDialog() instanceof ExitGameDialog);

        WLGame.exit(activity, exit);
        idle(300);
        topDialog().onBackPressed();
        idle(300);
        assertFalse(topDialog() instanceof ExitGameDialog);
        // Closing with back leaves the user logged in.
        assertTrue(WLGame.isLogin());

        WLGame.exit(activity, exit);
        idle(300);
        click("btn_exit");
        // onExit is added exactly once, and only after btn_exit.
        assertEquals("[onAuthSuccess, onLoginSuccess exituser1, onExit]", events.toString());
        assertFalse(WLGame.isLogin());
        assertNull(WLGame.getUserInfo());
        assertNull(topDialog());
    }
}
