/*
 * Checks that init fails with onAuthFailed when the two configuration assets are missing or
 * unreadable, and that login before a successful init only shows a toast. initWith writes the
 * given asset pairs into a temporary APK. It loads that APK into a new AssetManager and passes
 * initSDK a ContextWrapper around the activity whose Resources come from it. Three init attempts
 * must each report onAuthFailed, leave isInited false and, on login, add no callback and open no
 * dialog.
 */
package com.lanteza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.callback.AuthCallBack;
import com.lanteza.game.callback.LoginCallBack;
import com.lanteza.game.main.WLGame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/** A missing or broken lanteza_game.info / lantezaSwitch.ini ends init in onAuthFailed; login before init only toasts. */
public class InitFailTest extends SdkTestBase {

    @Test
    public void missingOrBrokenAssetGivesAuthFailedAndLoginBeforeInitOnlyToasts() throws Exception {
        // The shipped asset bytes are read first, so each case can swap one file and keep the
        // other file valid.
        byte[] info = read("lanteza_game.info");
        byte[] ini = read("lantezaSwitch.ini");
        // With no pairs, the APK holds only the placeholder entry, so both files are missing.
        initWith();
        // A valid ini paired with an info file whose content cannot be read.
        initWith("lanteza_game.info", "not a cipher text".getBytes(StandardCharsets.UTF_8), "lantezaSwitch.ini", ini);
        // The shipped info file paired with a replaced ini.
        initWith("lanteza_game.info", info, "lantezaSwitch.ini", "Screentype=landscape\nFullScreen=true\nSwitch=true\n".getBytes(StandardCharsets.UTF_8));
        assertEquals("[onAuthFailed, onAuthFailed, onAuthFailed]", events.toString());
        assertFalse(WLGame.isInited());

        WLGame.login(activity, new LoginCallBack() {
            public void onLoginSuccess(UserInfo userInfo) { events.add("onLoginSuccess"); }
            public void onLoginCancel() { events.add("onLoginCancel"); }
            public void onLoginFail() { events.add("onLoginFail"); }
        });
        idle(300);
        assertEquals("请联系客服：示例Sdk has not auth", toast());
        // The count stays at three: login before init only toasts and does not call the login
        // callback.
        assertEquals(3, events.size());
        assertEquals(null, topDialog());
    }

    private byte[] read(String asset) throws Exception {
        InputStream in = activity.getAssets().open(asset);
        byte[] b = new byte[in.available()];
        in.read(b);
        in.close();
        return b;
    }

    /** WLGame.initSDK on the activity, its assets replaced by the given name/content pairs. */
    private void initWith(Object... assets) throws Exception {
        File apk = File.createTempFile("assets", ".apk");
        apk.deleteOnExit();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        // The arguments are read as name/content pairs, and each content element must be a byte[].
        for (int i = 0; i < assets.length; i += 2) {
            zip.putNextEntry(new ZipEntry("assets/" + assets[i]));
            zip.write((byte[]) assets[i + 1]);
        }
        // ZipOutputStream rejects an archive with no entries, so the placeholder keeps the
        // empty-pairs case valid.
        zip.putNextEntry(new ZipEntry("assets/placeholder"));
        zip.close();
        // Both the AssetManager constructor and addAssetPath are reached by reflection.
        // addAssetPath makes the temporary APK's assets readable.
        AssetManager am = AssetManager.class.newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(am, apk.getPath());
        Resources host = activity.getResources();
        // The host's display metrics and configuration are reused, so only the assets differ from
        // the activity's resources.
        final Resources res = new Resources(am, host.getDisplayMetrics(), host.getConfiguration());
        // Only getResources is overridden, and every other context call goes to the activity.
        Context context = new ContextWrapper(activity) {
            public Resources getResources() { return res; }
        };
        WLGame.initSDK(context, new AuthCallBack() {
            public void onAuthSuccess() { events.add("onAuthSuccess"); }
            public void onAuthFailed() { events.add("onAuthFailed"); }
        });
    }
}
