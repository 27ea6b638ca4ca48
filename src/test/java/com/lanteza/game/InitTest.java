/*
 * Checks that init from the shipped assets gives one onAuthSuccess and sets the channel and app
 * ids. It also checks that the resource APK is copied into the files directory and that login then
 * shows the account and password fields.
 */
package com.lanteza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanteza.game.constant.ApiUrls;
import com.lanteza.game.constant.DirConstants;

import java.io.File;

import org.junit.Test;

/** SDK init from the shipped assets, then the login dialog from the resource APK. */
public class InitTest extends SdkTestBase {

    @Test
    public void initReadsAssetsCopiesResourceApkAndShowsLogin() {
        init();
        assertEquals("[onAuthSuccess]", events.toString());
        assertEquals("1001", ApiUrls.channelId);
        assertEquals("lanteza-demo-key", ApiUrls.appId);
        assertTrue(new File(activity.getFilesDir(), DirConstants.resourceApkPath).isFile());
        login();
        view("loginaccount");
        view("loginpassword");
    }
}
