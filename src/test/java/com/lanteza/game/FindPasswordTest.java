/*
 * Tests password recovery through the login dialog's find-password link, using accounts that are
 * bound to phones on the test server. Each test creates its accounts with account() before init
 * and login. It then drives the screens by view name: phone entry, verification code, and either
 * the reset screen or an account list. It finishes by logging in with the account and password
 * that the reset screen fills into the login dialog. Server-issued codes are read back with
 * server.lastCode, and sent requests with server.requests.
 */
package com.lanteza.game;

import static org.junit.Assert.assertEquals;

import android.widget.AdapterView;
import android.widget.TextView;

import com.lanteza.game.bean.UserName;
import com.lanteza.game.bean.response.ResultWrapper;
import com.lanteza.game.net.ApiClient;

import org.junit.Test;

/** Find a password by the bound phone (code, account list, reset), from the login dialog's link. */
public class FindPasswordTest extends SdkTestBase {

    @Test
    public void phoneCodeLeadsToResetAndLoginWithNewPassword() throws Exception {
        // Registration and phone binding go straight through ApiClient, so the account and its
        // binding exist before any screen is shown.
        account("player01", "13800000001");
        init();
        login();
        click("tv_find_pwd");
        type("findpwd_index_et_phone", "1380000");
        click("btn_resend_veri_code");
        // The number has only seven digits, so the phone check refuses it with a toast.
        assertEquals("请输入正确的手机号", toast());

        // a phone no account is bound to
        type("findpwd_index_et_phone", "13900000009");
        click("btn_resend_veri_code");
        // The wait gives the code request time to reach the server, so lastCode has a code to
        // return for this phone.
        idle(1500);
        type("et_veri_code", server.lastCode("13900000009"));
        click("findpwd_verify_btn_submit");
        idle(2500);
        // The code is correct, so this failure comes from the account lookup on a phone with no
        // binding, not from the code check.
        assertEquals("该手机号未绑定账号", toast());

        type("findpwd_index_et_phone", "13800000001");
        click("btn_resend_veri_code");
        idle(1500);
        // A wrong code is entered for a phone that has a real code issued. The retry below reuses
        // that issued code without requesting another.
        type("et_veri_code", "000000");
        click("findpwd_verify_btn_submit");
        idle(2500);
        assertEquals("验证码错误", toast());
        type("et_veri_code", server.lastCode("13800000001"));
        click("findpwd_verify_btn_submit");
        idle(2500);

        // one account on the phone: straight to the reset screen
        type("update_pwd_et_pwd", "new");
        click("update_btn_pwd");
        // "new" is three characters long, which is outside the 6–16 range, so the reset is
        // refused.
        assertEquals("密码长度为6-16位", toast());
        type("update_pwd_et_pwd", "new00001");
        click("update_btn_pwd");
        idle(2500);
        // After a reset, the login dialog comes back with the recovered account and its new
        // password already filled in.
        assertEquals("player01", text("loginaccount"));
        assertEquals("new00001", text("loginpassword"));
        click("login");
        idle(4000);
        assertEquals("[onAuthSuccess, onLoginSuccess player01]", events.toString());
        // The first login request carries the new password, which shows that the prefilled fields
        // were the ones sent.
        assertEquals("new00001", server.requests("user/Api/login").get(0).get("password"));
    }

    @Test
    public void severalAccountsOnThePhoneAreListedToChooseFrom() throws Exception {
        account("player01", "13800000001");
        account("player02", "13800000001");
        init();
        login();
        click("tv_find_pwd");
        type("findpwd_index_et_phone", "13800000001");
        click("btn_resend_veri_code");
        idle(1500);
        type("et_veri_code", server.lastCode("13800000001"));
        click("findpwd_verify_btn_submit");
        idle(2500);

        // Two accounts bound to the same phone lead to a selection list instead of going straight
        // to the reset screen.
        AdapterView<?> list = (AdapterView<?>) view("username_chit_list");
        assertEquals(2, list.getCount());
        // The first row starts selected ("1"). Clicking row 1 sets it back to "0", so only one row
        // is selected at a time.
        assertEquals("1", ((UserName) list.getItemAtPosition(0)).getIsSelect());
        // performItemClick needs a row view, and getView(1, null, list) builds a fresh one for the
        // second row.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("0", ((UserName) list.getItemAtPosition(0)).getIsSelect());
        click("select_name_bt");
        type("update_pwd_et_pwd", "new00002");
        click("update_btn_pwd");
        idle(2500);
        assertEquals("player02", text("loginaccount"));
        click("login");
        idle(4000);
        assertEquals("[onAuthSuccess, onLoginSuccess player02]", events.toString());
        // The reset request names player02, the account chosen from the list, not the first
        // account.
        assertEquals("player02", server.requests("user/Api/updatePassword").get(0).get("username"));
    }

    /** An account on the stand-in with the phone bound, made through ApiClient. */
    void account(String user, String phone) throws Exception {
        ApiClient.registerAccount(ResultWrapper.class, user, "secret01", "", activity, true, "", "");
        ApiClient.requestPhoneCode(ResultWrapper.class, phone);
        ResultWrapper r = ApiClient.bindPhone(ResultWrapper.class, user, phone, server.lastCode(phone));
        // A state of "1" means the binding succeeded. Without it, the recovery flow would find no
        // account on the phone.
        assertEquals("1", r.getState());
    }

    String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }
}
