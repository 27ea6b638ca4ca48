/*
 * The super-SDK host side of the example. onCreate runs the bridge's app-lifecycle hook, fills
 * YLSuperSDK with fixed values, copies the resource APK into private storage and registers a
 * logout callback. After that, auth, login, pay, role, exit, logout and info each call one bridge
 * object through its interface. onResume and onPause forward to the lifecycle bridge. Every
 * callback is recorded in the static events list and printed.
 */
package com.lanteza.example;

import android.app.Activity;
import android.os.Bundle;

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
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The example host: one Activity doing the super-SDK host's part. It fills YLSuperSDK's values,
 * creates the bridge classes through their face interfaces and prints every host callback it gets.
 */
public class HostActivity extends Activity {

    /** Every host callback received, in order. */
    public static final List<String> events = new ArrayList<String>();

    /**
     * Each bridge is created once per activity instance and held only through its interface type,
     * so the example calls them only through those interfaces.
     */
    final IAuth auth = new DKPAuth();
    final ILogin login = new DKPLogin();
    final IPay pay = new DKPPay();
    final IGetInfo getInfo = new DKPGetInfo();
    final IOther other = new DKPOther();
    final IAppLife life = new DKPAppLife();

    static void event(String text) {
        events.add(text);
        System.out.println("[host] " + text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the host's Application.onCreate would make this call
        life.appOnCreate(getApplication());
        // Fixed example values put into YLSuperSDK on every onCreate, before the resource APK copy
        // and the logout registration.
        YLSuperSDK.put("ScreenType", "1");
        YLSuperSDK.put("FullScreen", "false");
        YLSuperSDK.put("AccountSwitch", "true");
        YLSuperSDK.put("PId", "2001");
        YLSuperSDK.put("PKey", "host-demo-key");
        YLSuperSDK.put("DeepChannel", "deep01");
        YLSuperSDK.put("Introduction", "host");
        YLSuperSDK.put("SourceId", "7");
        YLSuperSDK.put("Other", "o1");
        // Copies the bundled asset to files/supersdk/lantezaResApk.apk so the host has its own
        // copy.
        putResourceApk();
        login.registerLogoutCallBack(new YLLogoutCallBack() {
            public void onLogoutSuccess() { event("onLogoutSuccess"); }
            public void onSwitch() { event("onSwitch"); }
        });
    }

    /** The host keeps its own copy of the resource APK, which getFixResDir reports. */
    void putResourceApk() {
        try {
            // mkdirs creates the supersdk directory on first use. An existing file is overwritten
            // by the new stream.
            File dst = new File(getFilesDir(), "supersdk/lantezaResApk.apk");
            dst.getParentFile().mkdirs();
            InputStream in = getAssets().open("lantezaResApk.apk");
            FileOutputStream out = new FileOutputStream(dst);
            byte[] buf = new byte[8192];
            // Copies in 8192-byte chunks until read returns 0 or -1.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            out.close();
            in.close();
        } catch (Exception e) {
            // Any failure, such as a missing asset, is rethrown unchecked, so onCreate itself
            // fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bridge is told about a resume after the framework's onResume, and about a pause
        // before super.onPause.
        life.onResume(this);
    }

    @Override
    protected void onPause() {
        life.onPause(this);
        super.onPause();
    }

    public void auth() {
        auth.auth(this, new YLAuthCallBack() {
            // Each result also records isAuthed as it reads at the time of the callback.
            public void onAuthSuccess() { event("onAuthSuccess isAuthed=" + auth.isAuthed()); }
            public void onAuthFailed() { event("onAuthFailed isAuthed=" + auth.isAuthed()); }
        });
    }

    public void login(boolean byDefault) {
        YLLoginCallBack callBack = new YLLoginCallBack() {
            public void onLoginSuccess(UserInfo u) {
                event("onLoginSuccess userId=" + u.getUserId() + " userName=" + u.getUserName() + " token="
                        + u.getToken() + " account=" + u.getAccount() + " gameId=" + u.getGameId() + " gameName="
                        + u.getGameName() + " gameToken=" + u.getGameToken() + " tele=" + u.getTele());
            }
            public void onLoginFailed() { event("onLoginFailed"); }
            public void onLoginCanceled() { event("onLoginCanceled"); }
        };
        // byDefault picks LoginDefault. Otherwise the regular Login is used, with the same
        // callback either way.
        if (byDefault) login.LoginDefault(this, callBack); else login.Login(this, callBack);
    }

    /** Pays for the logged-in user, or for userName when one is given. */
    public void pay(String product, double amount, String userName) {
        PayParams p = new PayParams();
        // A null userName falls back to the bridge's current user name.
        p.setUsername(userName != null ? userName : other.getUserName());
        // The order id is "host" plus the current milliseconds.
        p.setOrderid("host" + System.currentTimeMillis());
        p.setAmount(amount);
        p.setExtra("hostextra");
        p.setGameServerId("s2");
        p.setGameServerName("二区");
        p.setRolename("法师");
        p.setRolenid("r2");
        p.setProductname(product);
        pay.Pay(this, p, new YLPayCallBack() {
            public void onPaySuccess() { event("onPaySuccess"); }
            public void onPayFailed() { event("onPayFailed"); }
            public void onPayCancel() { event("onPayCancel"); }
            public void onPayChecking() { event("onPayChecking"); }
        });
    }

    public void role() {
        // The role is reported for the bridge's current user, with a fixed server, role name, role
        // id and level 30.
        getInfo.setUserGameRole(this, other.getUserName(), "s2", "二区", "法师", "r2", 30);
    }

    public void exit() {
        other.exit(this, new YLExitCallBack() {
            public void onExit() {
                event("onExit");
                // The activity finishes only once the bridge reports onExit.
                finish();
            }
        });
    }

    public void logout() {
        login.logoutAccount();
    }

    public void info() {
        // Prints the auth, login and user state read from the bridges at the moment the call is
        // made.
        System.out.println("[host] isAuthed=" + auth.isAuthed() + " isLogin=" + login.isLogin() + " userName="
                + other.getUserName() + " token=" + other.getToken() + " gameId=" + other.getGameId() + " sdk="
                + other.getSDKVersion() + " fix=" + other.getFixSDKVersion());
    }
}
