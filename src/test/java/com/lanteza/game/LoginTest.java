/*
 * Drives the SDK's login flow against the test server with SdkTestBase's helpers, and reads the
 * callbacks the game receives from events. The first test covers the input checks, a failed login
 * and then a successful one, the requests that follow, and how the account is stored. The second
 * covers the auto-login countdown and the saved-account popup. The third covers saving when a file
 * blocks the database folder. Before each loginAgain the test calls WLGame.logoutAccount, so every
 * login starts logged out.
 */
package com.lanteza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.floatview.LogoFloatView;
import com.lanteza.game.main.WLGame;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.DatabaseContext;
import com.lanteza.game.storage.UserInfoDao;
import com.lanteza.game.util.DesCodec;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The login dialog and the auto-login countdown, through WLGame.login. */
public class LoginTest extends SdkTestBase {

    @Test
    public void loginDialogChecksInputThenPasswordLoginSavesAccountAndShowsLogo() throws Exception {
        registerAndLogin("player01", "secret01");
        WLGame.logoutAccount();
        loginAgain();
        // switch_textview leaves the countdown screen for the login dialog, which comes up filled
        // with the stored account.
        click("switch_textview");
        assertEquals("player01", text("loginaccount"));
        // The checks run in this order: empty account, account too short (4 characters, under 6),
        // then password too short (5 characters). Each failure shows its own toast.
        type("loginaccount", "");
        click("login");
        assertEquals("请输入账号", toast());
        type("loginaccount", "play");
        click("login");
        assertEquals("账号长度为6-16位", toast());
        type("loginaccount", "player01");
        type("loginpassword", "12345");
        click("login");
        assertEquals("密码长度为6-16位", toast());

        type("loginpassword", "wrongpw");
        click("login");
        // 4500 ms covers the login request and the dialog's return before the toast is read.
        idle(4500);
        assertEquals("用户名或密码错误", toast());
        assertEquals("onLoginFail", events.get(events.size() - 1));
        assertFalse(WLGame.isLogin());
        // the login dialog comes back with the saved account
        assertEquals("secret01", text("loginpassword"));
        // The password field now holds the saved secret01 again, so this retry succeeds.
        click("login");
        idle(4500);
        // The full sequence is the registration login, the failed wrongpw attempt, then this
        // retry.
        assertEquals("[onAuthSuccess, onLoginSuccess player01, onLoginFail, onLoginSuccess player01]", events.toString());
        assertTrue(WLGame.isLogin());
        assertTrue(logoShown());

        // platform login, then channel login with the platform's token, then the follow-up requests
        Map<String, String> platform = last("user/Api/login");
        assertEquals("player01", platform.get("username"));
        // requests keeps every call in the order it was sent, so index 0 is the failed attempt and
        // last is the successful one.
        assertEquals("wrongpw", server.requests("user/Api/login").get(0).get("password"));
        assertEquals("player01", last("channel/api/login").get("code"));
        assertEquals("player01", last("user/Api/getUserInfo").get("username"));
        assertEquals("player01", last("voucher/Api/getUserVoucher").get("username"));
        assertEquals("player01", last("user/Api/showNotice").get("username"));
        // Two notices, one for each successful login. The failed attempt does not add one.
        assertEquals(2, server.requests("user/Api/showNotice").size());

        // one row per account; the password column holds the DesCodec text
        UserInfoDao dao = new UserInfoDao(activity);
        List<UserInfo> users = dao.getAllUsers();
        dao.close();
        // Logging player01 in twice still leaves a single row.
        assertEquals(1, users.size());
        // The DAO returns the plain password, while the raw column read below holds the DesCodec
        // encoding of it.
        assertEquals("secret01", users.get(0).getPassword());
        // the account DB is the app's own, out of shared storage
        String dbPath = new DatabaseContext(activity).getDatabasePath("lanteza_SY.db").getPath();
        // The path is the assertion message, so a failure shows where the database went.
        assertTrue(dbPath, dbPath.startsWith(activity.getFilesDir().getPath()));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.query("User_info", new String[] {"password"}, null, null, null, null, null);
        c.moveToFirst();
        assertEquals(DesCodec.encode("secret01"), c.getString(0));
        assertNotEquals("secret01", c.getString(0));
        c.close();
        db.close();

        // no network: onLoginFail at once, no dialog
        WLGame.logoutAccount();
        // A null active network makes the shadowed ConnectivityManager report no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login();
        assertEquals("onLoginFail", events.get(events.size() - 1));
        assertNull(topDialog());
    }

    @Test
    public void countdownLogsInLastAccountAndSavedListPicksAndDeletes() {
        registerAndLogin("player01", "secret01");
        WLGame.logoutAccount();
        loginAgain();
        click("switch_textview");
        // Registers a second account through the register dialog's normal tab. login2 submits it
        // and also logs it in.
        click("register");
        click("tv_regist_normal");
        type("loginaccount2", "player02");
        type("loginpassword2", "secret02");
        click("login2");
        idle(2500);
        WLGame.logoutAccount();

        // LoginDefault=true and a stored account: the countdown logs the last account in after 2 s
        loginAgain();
        // The countdown names player02, the account logged in most recently.
        assertEquals("player02，登陆中...", text("message_textview"));
        // 4000 ms outlasts the 2 s countdown plus the login request.
        idle(4000);
        assertEquals("[onAuthSuccess, onLoginSuccess player01, onLoginSuccess player02, onLoginSuccess player02]",
                events.toString());
        assertEquals("player02", WLGame.getUserInfo().getUserName());
        // The countdown sends the stored password of the last account.
        assertEquals("secret02", last("user/Api/login").get("password"));
        WLGame.logoutAccount();

        // switch account: the login dialog, its saved-account list (last login first)
        loginAgain();
        click("switch_textview");
        assertEquals("player02", text("loginaccount"));
        click("btn_select");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) ReflectResource.getInstance(activity).findViewByName(popup.getContentView(), "list");
        // Both saved accounts are listed, last login first: row 0 is player02, row 1 is player01.
        assertEquals(2, list.getAdapter().getCount());
        // Picking row 1 fills both fields and closes the popup.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("player01", text("loginaccount"));
        assertEquals("secret01", text("loginpassword"));
        assertFalse(popup.isShowing());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("player02", ((TextView) ReflectResource.getInstance(activity).findViewByName(row, "item_text")).getText().toString());
        // Deleting player02's row removes it from the list and from the database, so player01
        // becomes the latest user.
        ReflectResource.getInstance(activity).findViewByName(row, "delImage").performClick();
        assertEquals(1, list.getAdapter().getCount());
        UserInfoDao dao = new UserInfoDao(activity);
        assertEquals("player01", dao.getLatestUser().getAccount());
        dao.close();

        // back on the login dialog: onLoginCancel
        topDialog().onBackPressed();
        // The idle lets the dismissal deliver onLoginCancel.
        idle(500);
        assertEquals("onLoginCancel", events.get(events.size() - 1));
        assertFalse(WLGame.isLogin());
    }

    private String text(String name) {
        // Reads the current text of a named view found by SdkTestBase's view lookup.
        return ((TextView) view(name)).getText().toString();
    }

    private Map<String, String> last(String path) {
        // Returns the newest request to that path. It throws if nothing was sent there.
        List<Map<String, String>> l = server.requests(path);
        return l.get(l.size() - 1);
    }

    /** Whether the float logo is in the WindowManager. */
    static boolean logoShown() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Walks every view the shadowed WindowManager holds and returns true on the first
        // LogoFloatView.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v instanceof LogoFloatView) return true;
        }
        return false;
    }

    @Test
    public void accountIsSavedWhenTheDatabaseFolderCannotBeMade() throws Exception {
        // a file stands where the SDK's database folder goes
        File blocked = new File(activity.getFilesDir(), "LanteZa/Public");
        // A directory cannot be made at a path a plain file already holds. createNewFile returning
        // true proves the file was made here.
        blocked.getParentFile().mkdirs();
        assertTrue(blocked.createNewFile());
        registerAndLogin("player05", "secret05");
        assertEquals("[onAuthSuccess, onLoginSuccess player05]", events.toString());
        UserInfoDao dao = new UserInfoDao(activity);
        // The account is still stored and readable through the DAO despite the blocked folder.
        assertEquals("player05", dao.getLatestUser().getAccount());
        dao.close();
    }
}
