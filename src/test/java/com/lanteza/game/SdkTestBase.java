package com.lanteza.game;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.callback.AuthCallBack;
import com.lanteza.game.callback.LoginCallBack;
import com.lanteza.game.main.WLGame;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.ui.CallBackManager;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.ui.FloatWindowManager;
import com.lanteza.server.PlatformServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the platform stand-in, points the SDK at it and gives a game Activity; helpers to drive the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected PlatformServer server;
    protected Activity activity;
    /** Callbacks the game got, in order. */
    protected final List<String> events = new ArrayList<String>();
    /** ApiUrls reads the server address once per JVM, so each test's stand-in takes the first one's port. */
    private static int port;

    @Before
    public void startServer() throws Exception {
        // crash logs go to the (temporary) external storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = PlatformServer.start(port);
        port = server.port();
        server.pointSdkAt();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        // the SDK's singletons outlive the test: log out and let the closing dialogs finish here
        WLGame.logoutAccount();
        idle(500);
        server.stop();
    }

    /** The SDK keeps its user, dialogs and float windows in static fields: clear what an earlier test left. */
    @Before
    public void clearEarlierTest() {
        LoginManager.setUserInfo(null);
        LoginManager.setCurrentUserInfo(null);
        DialogManager.getInstance().dismissAll();
        // dismissAll leaves the web and game-centre dialogs open (a showing one keeps the float logo away)
        DialogManager.getInstance().dismissWeb();
        DialogManager.getInstance().dismissGameCenter();
        FloatWindowManager.getInstance().removeAll();
        idle(600);
    }

    /** WLGame.initSDK with the shipped assets; records onAuthSuccess / onAuthFailed. */
    protected void init() {
        WLGame.initSDK(activity, new AuthCallBack() {
            public void onAuthSuccess() { events.add("onAuthSuccess"); }
            public void onAuthFailed() { events.add("onAuthFailed"); }
        });
    }

    /** WLGame.login recording the game's login callbacks. */
    protected void login() {
        WLGame.login(activity, new LoginCallBack() {
            public void onLoginSuccess(UserInfo userInfo) { events.add("onLoginSuccess " + userInfo.getUserName()); }
            public void onLoginCancel() { events.add("onLoginCancel"); }
            public void onLoginFail() { events.add("onLoginFail"); }
        });
        idle(1500);
    }

    /** WLGame.login again with the callback of login(), idling briefly: the auto-login countdown fires at 2 s. */
    protected void loginAgain() {
        WLGame.login(activity, CallBackManager.getInstance().getLoginCallBack());
        idle(200);
    }

    /** Init, then an account registered and logged in through the register screen. */
    protected void registerAndLogin(String user, String password) {
        init();
        login();
        click("register");
        click("tv_regist_normal");
        type("loginaccount2", user);
        type("loginpassword2", password);
        click("login2");
        idle(2500);
    }

    /** Runs the main looper (its clock too) while background requests finish. */
    protected void idle(int ms) {
        for (int t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The top dialog that is showing, or null. */
    protected static Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** A view of the top dialog (or of the Activity) by its resource APK id name. */
    protected View view(String name) {
        Dialog d = topDialog();
        View root = d != null ? d.getWindow().getDecorView() : activity.getWindow().getDecorView();
        View v = ReflectResource.getInstance(activity).findViewByName(root, name);
        assertNotNull("no view " + name, v);
        return v;
    }

    protected void click(String name) {
        view(name).performClick();
        idle(300);
    }

    protected void type(String name, String text) {
        ((TextView) view(name)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
