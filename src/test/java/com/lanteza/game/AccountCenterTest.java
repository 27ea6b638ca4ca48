/*
 * Drives the account centre through its views after a real register and login. Each step checks
 * toasts, texts, the `events` log filled by the SDK callbacks, and the requests recorded by
 * `server`. Local input errors are checked without idling; server-checked steps idle first, so the
 * request can finish. The helpers open the centre and float entries through the logo, and they
 * find dialogs and texts by resource name.
 */
package com.lanteza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteza.game.bean.PayOrderInfo;
import com.lanteza.game.bean.PersonalInfo;
import com.lanteza.game.bean.response.LoginResponse;
import com.lanteza.game.bean.response.ResultWrapper;
import com.lanteza.game.callback.LogoutAccountCallBack;
import com.lanteza.game.callback.PayCallBack;
import com.lanteza.game.dialog2.NoticeDialog;
import com.lanteza.game.floatview.LogoFloatView;
import com.lanteza.game.main.WLGame;
import com.lanteza.game.net.ApiClient;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The account centre behind the logo: user info, balances, switch, notice, and account security. */
public class AccountCenterTest extends SdkTestBase {

    /**
     * Runs before each test, so logout and switch callbacks append to `events`, and a test can
     * read the last entry.
     */
    @Before
    public void logoutCallBack() {
        // Records which logout path ran, so a test can tell onLogout apart from onSwitch.
        WLGame.registerLogoutCallBack(new LogoutAccountCallBack() {
            public void onSwitch() { events.add("onSwitch"); }
            public void onLogout() { events.add("onLogout"); }
        });
    }

    @Test
    public void centreShowsUserAndBalancesChangesPasswordSwitchesAndShowsNotice() throws Exception {
        registerAndLogin("player01", "secret01");
        // Nothing has set a notice yet, so no NoticeDialog shows after this first login.
        assertNull(notice());
        // a profile picture on the stand-in (one of its images), loaded by AsyncImageLoader
        PersonalInfo profile = new PersonalInfo();
        // The URL points at the local server's port, so the image is served inside the test.
        profile.setImageUrl("http://127.0.0.1:" + server.port() + "/img/pay3.png");
        ApiClient.updatePersonalInfo(ResultWrapper.class, "player01", profile);
        openCentre();
        Bitmap avatar = ((BitmapDrawable) ((ImageView) view("iv_personal_logo")).getDrawable()).getBitmap();
        // A bitmap of this width in the ImageView shows that the profile image set above was
        // loaded.
        assertEquals(48, avatar.getWidth());
        assertEquals("player01", text("tv_float_username"));
        assertEquals("平台币余额：100", text("tv_lb_balance"));
        assertEquals("2 张", text("tv_voucher_num"));
        assertEquals("未设置", text("tv_safety_state"));
        assertEquals("VIP1", text("tv_vip_name"));

        // no bound phone: the password change checks the old password
        click("layout_update_pwd");
        // Opening the password screen asks the server about the account; the idle lets that reply
        // set which fields show.
        idle(2500);
        assertEquals(View.VISIBLE, view("ll_original_pwd").getVisibility());
        type("et_update_pwd_new_pwd", "newpass1");
        type("et_update_pwd_confirm_pwd", "newpass1");
        click("btn_update_pwd_confirm");
        // An empty old password is rejected before any request, so no idle is needed.
        assertEquals("请输入原始密码", toast());
        type("et_update_pwd_original_pwd", "wrongpw");
        click("btn_update_pwd_confirm");
        idle(2500);
        // A wrong old password is rejected only by the server, after the request.
        assertEquals("用户名或密码错误", toast());
        type("et_update_pwd_original_pwd", "secret01");
        click("btn_update_pwd_confirm");
        idle(2500);
        assertEquals("密码修改成功", toast());
        // The first recorded updatePassword request carried the new password.
        assertEquals("newpass1", server.requests("user/Api/updatePassword").get(0).get("password"));

        // switch account: cancel keeps the centre; confirm logs out (the game's onLogout) and drops the logo
        click("bnt_switch_account");
        click("negativeButton");
        // Finding the username view again shows that cancelling left the centre open.
        view("tv_float_username");
        click("bnt_switch_account");
        click("positiveButton");
        // Confirming a switch reports onLogout, not onSwitch, as the last event.
        assertEquals("onLogout", events.get(events.size() - 1));
        assertNull(LoginManager.getUserInfo());
        assertNull(topDialog());
        assertNull(FloatWindowTest.floatView(LogoFloatView.class));

        // the notice the stand-in gives after the next login
        String url = "http://127.0.0.1:" + server.port() + "/notice.html";
        // The notice is set before the next login, whose reply brings it.
        server.setNotice(url);
        login();
        // After login() starts, switch_textview returns to the form, so the changed password can
        // be typed.
        click("switch_textview");
        type("loginpassword", "newpass1");
        click("login");
        idle(4000);
        assertEquals("onLoginSuccess player01", events.get(events.size() - 1));
        // The web view is looked up by name inside the notice dialog's own window.
        WebView web = (WebView) ReflectResource.getInstance(activity).findViewByName(notice().getWindow().getDecorView(), "webview_notice");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bindPhoneBySmsThenChangePasswordBySmsThenDeleteBySms() throws Exception {
        // Binding a phone, changing the password and deleting the account all go through SMS codes
        // read from `server`.
        registerAndLogin("player01", "secret01");
        openCentre();
        click("layout_user_safety");
        click("btn_security_confirm");
        // An empty password is caught locally, with no request.
        assertEquals("请输入密码", toast());
        type("et_security", "wrongpw");
        click("btn_security_confirm");
        idle(2500);
        assertEquals("用户名或密码错误", toast());
        type("et_security", "secret01");
        click("btn_security_confirm");
        idle(2500);
        // Once the password is accepted, the same input field asks for a phone number next.
        assertEquals("请先输入手机号码", text("tv_tips"));
        type("et_security", "123");
        click("btn_security_confirm");
        // A malformed number shows the inline error instead of a toast.
        assertEquals(View.VISIBLE, view("tv_phone_error").getVisibility());
        type("et_security", "13812345678");
        click("btn_security_confirm");
        idle(1500);
        assertEquals("已经给手机1381****678发送验证码", text("tv_tips"));
        type("et_security", "000000");
        click("btn_security_confirm");
        idle(2500);
        assertEquals("验证码错误", toast());
        // lastCode returns the code the server issued for that number, so the bind succeeds.
        type("et_security", server.lastCode("13812345678"));
        click("btn_security_confirm");
        idle(2500);
        assertEquals(View.VISIBLE, view("ll_new_main").getVisibility());
        click("win_back");
        assertEquals("已绑定", text("tv_safety_state"));

        // with a phone, security shows it masked and refuses the same phone again
        click("layout_user_safety");
        // Once a phone is bound, the security screen shows it masked and starts with btn_continue.
        assertEquals("1381****678", text("tv_phone"));
        click("btn_continue");
        type("et_security", "secret01");
        click("btn_security_confirm");
        idle(2500);
        type("et_security", "13812345678");
        click("btn_security_confirm");
        // Binding the number already bound is refused, with a toast.
        assertEquals("此手机已绑定到该帐号", toast());
        click("win_back");

        // with a phone, the password change checks an SMS code
        click("layout_update_pwd");
        idle(2500);
        // With a bound phone, the old-password row is hidden and an SMS code is asked for instead.
        assertEquals(View.GONE, view("ll_original_pwd").getVisibility());
        click("tv_getCode");
        idle(1500);
        type("et_update_pwd_new_pwd", "newpass1");
        type("et_update_pwd_confirm_pwd", "newpass2");
        click("btn_update_pwd_confirm");
        // Mismatched new passwords are caught before the code is checked.
        assertEquals("两次输入的密码不一致", toast());
        type("et_update_pwd_confirm_pwd", "newpass1");
        type("et_update_pwd_code", "000000");
        click("btn_update_pwd_confirm");
        idle(2500);
        assertEquals("验证码错误", toast());
        type("et_update_pwd_code", server.lastCode("13812345678"));
        click("btn_update_pwd_confirm");
        idle(2500);
        assertEquals("密码修改成功", toast());
        // Logs in directly through ApiClient with the new password, bypassing the dialogs.
        assertEquals("1", ApiClient.loginAccount(LoginResponse.class, "player01", "newpass1", activity).getState());

        // delete the account with an SMS code: afterwards it cannot log in
        click("layout_delete_accout");
        click("btn_continue");
        // Continuing without any code is rejected locally.
        assertEquals("请输入正确的验证码", toast());
        click("btn_get_code");
        idle(1500);
        type("et_check_code", "000000");
        click("btn_continue");
        idle(2500);
        assertEquals("验证码错误", toast());
        type("et_check_code", server.lastCode("13812345678"));
        click("btn_continue");
        idle(2500);
        assertEquals("账号注销成功，请重新登录", toast());
        // Deleting the account logs the user out through the game's logout callback.
        assertEquals("onLogout", events.get(events.size() - 1));
        assertFalse(server.hasAccount("player01"));
        login();
        idle(4000);
        // Logging in again with the deleted account's saved credentials fails on the server.
        assertEquals("onLoginFail", events.get(events.size() - 1));
        assertEquals("用户名或密码错误", toast());
    }

    @Test
    public void realNameChecksNameIdCardAndAgeAndGatesPay() {
        registerAndLogin("player01", "secret01");
        idle(1000);
        // unverified: paying asks for real name first (its prompt replaces the one after login); backing out
        // cancels the pay
        pay();
        idle(2500);
        // Backing out of the real-name dialog cancels the pending pay.
        topDialog().onBackPressed();
        idle(300);
        assertEquals("onPayCancel", events.get(events.size() - 1));
        assertEquals("取消支付（请先进行实名认证）", toast());

        // the float's real-name entry: an empty form while unverified
        floatButton("yl_btn_identification");
        type("et_name", "abc");
        click("bnt_submit");
        // "abc" is rejected as a name before the ID number is checked.
        assertEquals("！请输入真实姓名", text("tv_errmsg"));
        type("et_name", "张三");
        type("et_idcard", "110101199003071234");
        click("bnt_submit");
        assertEquals("！请输入真实身份证号码", text("tv_errmsg"));
        type("et_idcard", "110105201505051238");
        // Each ID number is rejected by a different check, and only the third one passes to the
        // server.
        click("bnt_submit");
        assertEquals("！请输入成人身份证号码", text("tv_errmsg"));
        type("et_idcard", "110101199003071233");
        click("bnt_submit");
        idle(2500);
        assertEquals(View.VISIBLE, view("imageView_check_success").getVisibility());
        // The first updateUserMain request carried both the real name and the username.
        assertEquals("张三", server.requests("user/Api/updateUserMain").get(0).get("realname"));
        assertEquals("player01", server.requests("user/Api/updateUserMain").get(0).get("username"));
        click("win_back");

        // verified: the entry shows the stored name and number
        floatButton("yl_btn_identification");
        // After verification, the form opens filled with the stored name and number.
        assertEquals("张三", text("et_name"));
        assertEquals("110101199003071233", text("et_idcard"));
    }

    /**
     * Starts a pay for the logged-in user with fixed order fields, and records whichever pay
     * callback fires.
     */
    void pay() {
        PayOrderInfo order = new PayOrderInfo();
        order.setOrder("game1");
        order.setUserName(WLGame.getUserInfo().getUserName());
        order.setAmount(6);
        order.setProductName("gem");
        order.setServerId("s1");
        order.setServerName("s1");
        order.setPlayerName("p");
        order.setPlayerId("r1");
        order.setExtra("x");
        WLGame.pay(activity, order, new PayCallBack() {
            public void onPaySuccess() { events.add("onPaySuccess"); }
            public void onPayChecking() { events.add("onPayChecking"); }
            public void onPayFailed() { events.add("onPayFailed"); }
            public void onPayCancel() { events.add("onPayCancel"); }
        });
    }

    /**
     * Waits for the real-name prompt that follows login, closes it with back, then opens the user
     * centre from the logo.
     */
    void openCentre() {
        idle(1000);
        topDialog().onBackPressed(); // the real-name prompt after login
        floatButton("yl_btn_user_cener");
    }

    /** A tap on the logo, then one of its buttons. */
    void floatButton(String name) {
        LogoFloatView logo = FloatWindowTest.floatView(LogoFloatView.class);
        // A touch on the logo opens its button menu, so the named button can be found inside it.
        FloatWindowTest.touch(logo, 0, 0);
        ReflectResource.getInstance(activity).findViewByName(logo, name).performClick();
        // Gives the opened screen time to finish its requests before the test reads it.
        idle(2500);
    }

    /**
     * Returns the first shown NoticeDialog that is still showing, or null if there is none.
     */
    static NoticeDialog notice() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof NoticeDialog && d.isShowing()) return (NoticeDialog) d;
        }
        return null;
    }

    String text(String name) {
        // The named view must be a TextView; its text comes back as a plain String.
        return ((TextView) view(name)).getText().toString();
    }
}
