/*
 * Drives the SDK through the bridge classes that implement the super-SDK host interfaces: auth
 * with host-supplied values, login, app lifecycle, role reporting, payment, exit, default login
 * and logout callbacks. The callbacks write readable strings into the events list shared from the
 * base class, so assertions check both the order and the number of callbacks. hostAuth must run
 * before any login, because it sets the host values and the copied resource APK that auth reads.
 * The user field keeps the UserInfo from the most recent login success.
 */
package com.lanteza.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.lanteza.game.activity.PayCenterActivity;
import com.lanteza.game.base.CrashHandler;
import com.lanteza.game.bean.response.ResultWrapper;
import com.lanteza.game.constant.ApiUrls;
import com.lanteza.game.constant.DirConstants;
import com.lanteza.game.main.WLGame;
import com.lanteza.game.net.ApiClient;
import com.lanteza.game.ui.CallBackManager;
import com.rennotia.bridgeweilong.DKPAppLife;
import com.rennotia.bridgeweilong.DKPAuth;
import com.rennotia.bridgeweilong.DKPGetInfo;
import com.rennotia.bridgeweilong.DKPLogin;
import com.rennotia.bridgeweilong.DKPOther;
import com.rennotia.bridgeweilong.DKPPay;
import com.rennotia.supersdk.api.YLSuperSDK;
import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.callback.YLExitCallBack;
import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;
import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.face.IAppLife;
import com.rennotia.supersdk.face.IAuth;
import com.rennotia.supersdk.face.IGetInfo;
import com.rennotia.supersdk.face.ILogin;
import com.rennotia.supersdk.face.IOther;
import com.rennotia.supersdk.face.IPay;
import com.rennotia.supersdk.model.params.PayParams;
import com.rennotia.supersdk.model.params.UserInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The super-SDK host's calls through the bridge classes, as the example's HostActivity makes them. */
public class HostBridgeTest extends SdkTestBase {
    final IAuth auth = new DKPAuth();
    final ILogin login = new DKPLogin();
    final IPay pay = new DKPPay();
    final IGetInfo getInfo = new DKPGetInfo();
    final IOther other = new DKPOther();
    final IAppLife life = new DKPAppLife();
    /**
     * Set only by loginCallBack on success. It is read to compare the callback's token with the
     * one the bridge reports.
     */
    UserInfo user;

    /**
     * Every callback adds exactly one entry to events, so the size of events counts how many
     * callbacks have arrived.
     */
    final YLLoginCallBack loginCallBack = new YLLoginCallBack() {
        public void onLoginSuccess(UserInfo u) { user = u; events.add("login " + u.getUserName()); }
        public void onLoginFailed() { events.add("login failed"); }
        public void onLoginCanceled() { events.add("login canceled"); }
    };
    final YLPayCallBack payCallBack = new YLPayCallBack() {
        public void onPaySuccess() { events.add("pay success"); }
        public void onPayFailed() { events.add("pay failed"); }
        public void onPayCancel() { events.add("pay cancel"); }
        public void onPayChecking() { events.add("pay checking"); }
    };

    /** The host's values and its own copy of the resource APK, then IAuth.auth. */
    File hostAuth() throws Exception {
        // PId and PKey come back out as ApiUrls.sdkPid and ApiUrls.gameId after auth, as the first
        // test asserts.
        YLSuperSDK.put("ScreenType", "1");
        YLSuperSDK.put("FullScreen", "false");
        YLSuperSDK.put("AccountSwitch", "true");
        YLSuperSDK.put("PId", "2001");
        YLSuperSDK.put("PKey", "host-demo-key");
        YLSuperSDK.put("Introduction", "host");
        // The host keeps its own copy of the APK under supersdk/. After auth, its bytes must match
        // the file at DirConstants.resourceApkPath.
        File apk = new File(activity.getFilesDir(), "supersdk/lantezaResApk.apk");
        apk.getParentFile().mkdirs();
        // REPLACE_EXISTING lets the copy succeed when the file is already present in the files
        // directory.
        Files.copy(activity.getAssets().open("lantezaResApk.apk"), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        auth.auth(activity, new YLAuthCallBack() {
            public void onAuthSuccess() { events.add("auth"); }
            public void onAuthFailed() { events.add("auth failed"); }
        });
        return apk;
    }

    void register(String name, String password) {
        // The first wait lets the login dialog appear. Then registration goes through the register
        // link and the normal-registration tab.
        idle(1500);
        click("register");
        click("tv_regist_normal");
        type("loginaccount2", name);
        type("loginpassword2", password);
        click("login2");
        idle(2500);
    }

    PayParams order(String userName) {
        PayParams p = new PayParams();
        p.setUsername(userName);
        // The order id comes from the current number of events, so each order in a test gets its
        // own id. In the first test, the third Pay call is made when four events exist, which
        // gives "host-4".
        p.setOrderid("host-" + events.size());
        // An amount of 6 reaches the server as "6.0", as the order check further down shows.
        p.setAmount(6);
        p.setExtra("x1");
        p.setGameServerId("s2");
        p.setGameServerName("二区");
        p.setRolename("法师");
        p.setRolenid("r2");
        p.setProductname("gems");
        return p;
    }

    String last() {
        // Throws if events is empty. It is only called after at least one callback.
        return events.get(events.size() - 1);
    }

    boolean logoShown() {
        Object wm = activity.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // The view is matched by its simple class name, so no floatview type is needed here.
            if (v.getClass().getSimpleName().equals("LogoFloatView")) return true;
        }
        return false;
    }

    @Test
    public void authLoginAppLifeRolePayAndExit() throws Exception {
        // appOnCreate installs CrashHandler as the default handler for uncaught exceptions.
        life.appOnCreate(activity.getApplication());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        File hostApk = hostAuth();
        assertEquals("[auth]", events.toString());
        assertTrue(auth.isAuthed());
        assertEquals("2001", ApiUrls.sdkPid);
        assertEquals("host-demo-key", ApiUrls.gameId);
        assertArrayEquals(Files.readAllBytes(hostApk.toPath()),
                Files.readAllBytes(new File(activity.getFilesDir(), DirConstants.resourceApkPath).toPath()));

        // Login shows the SDK's login dialog. register() then completes sign-up, and the bridge
        // reports that as a login success.
        login.Login(activity, loginCallBack);
        register("hostuser1", "secret01");
        assertEquals("login hostuser1", last());
        assertTrue(login.isLogin());
        assertEquals("hostuser1", other.getUserName());
        assertEquals(user.getToken(), other.getToken());
        assertFalse(user.getToken().isEmpty());

        // the screens after login (notice, real name) closed, the logo follows the host's resume and pause
        idle(1500);
        // Up to three dialogs are closed with back, stopping early once none is left. The bound
        // keeps the loop finite if a dialog never closes.
        for (int i = 0; i < 3 && topDialog() != null; i++) {
            topDialog().onBackPressed();
            idle(300);
        }
        // The floating logo follows the host's lifecycle: pause removes it and resume shows it
        // again.
        life.onPause(activity);
        assertFalse(logoShown());
        life.onResume(activity);
        assertTrue(logoShown());

        // the host's role reaches the server as the game's own report of the same role
        getInfo.setUserGameRole(activity, "hostuser1", "s2", "二区", "法师", "r2", 30);
        WLGame.submitUserGameRole(activity, "hostuser1", "r2", "法师", "30", "s2", "二区");
        idle(2000);
        for (String path : new String[] {"user/Api/insetGameinfo", "channel/api/getRole"}) {
            List<Map<String, String>> sent = server.requests(path);
            assertEquals(2, sent.size());
            assertEquals(sent.get(1), sent.get(0));
        }

        // another user's order is turned away; a cancel on the way to the pay centre reaches the host
        pay.Pay(activity, order("someoneelse"), payCallBack);
        assertEquals("pay cancel", last());
        assertEquals("用户信息不正确，请退出游戏重新登录!(username)", toast());
        pay.Pay(activity, order("hostuser1"), payCallBack);
        // Cancelling the dialog on the way to the pay centre adds one more "pay cancel", which
        // brings the count to four.
        topDialog().cancel();
        idle(300);
        assertEquals(4, events.size());
        assertEquals("pay cancel", last());
        // paying needs a verified real name (the SDK checks it first)
        ApiClient.realNameAuth(ResultWrapper.class, "张三", "110101199003071233", "hostuser1");
        pay.Pay(activity, order("hostuser1"), payCallBack);
        idle(2500);
        List<Map<String, String>> orders = server.requests("channel/api/buildOrder");
        // Only this third payment built an order on the server, since the two earlier attempts
        // stopped before that.
        assertEquals(1, orders.size());
        Map<String, String> o = orders.get(0);
        assertEquals("host-4 hostuser1 6.0 x1 s2 二区 法师", o.get("order") + " " + o.get("username") + " "
                + o.get("amount") + " " + o.get("extra") + " " + o.get("serverId") + " " + o.get("serverName")
                + " " + o.get("playerName"));
        assertEquals(PayCenterActivity.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());

        other.exit(activity, new YLExitCallBack() {
            public void onExit() { events.add("exit"); }
        });
        idle(300);
        // Confirming the exit dialog fires onExit and clears the login, the logo and the bridge's
        // user data.
        click("btn_exit");
        assertEquals("exit", last());
        assertFalse(login.isLogin());
        assertFalse(logoShown());
        // The three getters are joined, so this passes only if all three are empty.
        assertEquals("", other.getUserName() + other.getToken() + other.getGameId());
    }

    @Test
    public void loginDefaultLogoutSwitchAndTheEmptyUser() throws Exception {
        hostAuth();
        // Two logout callbacks are registered. The events below show that only the later one is
        // called.
        login.registerLogoutCallBack(new YLLogoutCallBack() {
            public void onLogoutSuccess() { events.add("first logout"); }
            public void onSwitch() { events.add("first switch"); }
        });
        login.registerLogoutCallBack(new YLLogoutCallBack() {
            public void onLogoutSuccess() { events.add("logout"); }
            public void onSwitch() { events.add("switch"); }
        });
        // no saved account yet: the login screen
        login.LoginDefault(activity, loginCallBack);
        register("hostuser2", "secret02");
        assertEquals("login hostuser2", last());

        login.logoutAccount();
        // The logout reaches only the second callback, because "first logout" never shows up.
        assertEquals("[auth, login hostuser2, logout]", events.toString());
        assertFalse(login.isLogin());
        assertEquals("", other.getUserName() + other.getToken() + other.getGameId());
        // nobody logged in: the empty user name passes the bridge, the SDK refuses without a callback
        pay.Pay(activity, order(other.getUserName()), payCallBack);
        assertEquals("请联系客服：示例Sdk has not logged", toast());
        assertEquals(3, events.size());

        // the saved account logs in by itself after the countdown
        login.LoginDefault(activity, loginCallBack);
        // The wait covers the countdown before the saved account logs in by itself.
        idle(5000);
        assertEquals("login hostuser2", last());
        assertTrue(login.isLogin());
        assertEquals("hostuser2", other.getUserName());

        // the SDK's switch event reaches the latest host callback
        CallBackManager.getInstance().getLogoutAccountCallBack().onSwitch();
        assertEquals("[auth, login hostuser2, logout, login hostuser2, switch]", events.toString());
    }
}
