/*
 * Drives the SDK's register screens from the login dialog with SdkTestBase's view helpers,
 * checking toasts, the callbacks recorded in events and the requests the platform server logged.
 * The first test takes the name-and-password form: the suggested name, the local account and
 * password checks, a registration that logs in, shows the float logo and stores the password, then
 * a name the server already holds. The second takes the phone form: number and code format checks,
 * the code request, a wrong code the server rejects, going back with the fields kept, and the code
 * the server issued.
 */
package com.lanteza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lanteza.game.floatview.LogoFloatView;
import com.lanteza.game.main.WLGame;
import com.lanteza.game.storage.UserInfoDao;

import java.util.Map;

import org.junit.Test;

/** The register screen (suggested name, checks) and phone registration, from the login dialog's links. */
public class RegisterTest extends SdkTestBase {

    @Test
    public void registerScreenSuggestsNameChecksInputAndLogsIn() {
        init();
        login();
        click("register");
        // The register link opens the phone form first, as the second test uses it;
        // tv_regist_normal switches to the name-and-password form.
        click("tv_regist_normal");
        // two random letters and the time of day, HHmmss
        assertTrue(text("loginaccount2").matches("[a-z]{2}\\d{6}"));
        // Starts with a digit, so the form rejects it before any request is sent.
        type("loginaccount2", "9player");
        type("loginpassword2", "secret01");
        click("login2");
        assertEquals("账号须以字母开头，由字母和数字组成", toast());
        type("loginaccount2", "player01");
        // A valid name now, but five characters are below the six-character minimum.
        type("loginpassword2", "12345");
        click("login2");
        assertEquals("密码长度为6-16位", toast());
        type("loginpassword2", "secret01");
        click("login2");
        idle(2500);
        // Exactly these two events: the registration itself logs in, with no second login call.
        assertEquals("[onAuthSuccess, onLoginSuccess player01]", events.toString());
        assertTrue(server.hasAccount("player01"));
        assertTrue(WLGame.isLogin());
        assertTrue(FloatWindowTest.floatView(LogoFloatView.class) != null);
        UserInfoDao dao = new UserInfoDao(activity);
        assertEquals("secret01", dao.getLatestUser().getPassword());
        dao.close();

        // a taken name: the server's message, onLoginFail, and the form stays open
        WLGame.logoutAccount();
        login();
        click("switch_textview");
        click("register");
        click("tv_regist_normal");
        type("loginaccount2", "player01");
        type("loginpassword2", "other001");
        click("login2");
        idle(2500);
        assertEquals("用户名已存在", toast());
        // Only the last event is checked, because events still holds the first half's entries.
        assertEquals("onLoginFail", events.get(events.size() - 1));
        view("loginaccount2");
    }

    @Test
    public void phoneRegistrationChecksPhoneAndCodeThenLogsIn() {
        init();
        login();
        click("register");
        type("et_label_phone", "1380000");
        click("getPhoneCode");
        assertEquals("请输入正确的手机号", toast());
        type("et_label_phone", "13800000001");
        click("getPhoneCode");
        idle(1500);
        // Exactly one code request, so the seven-digit number sent none.
        assertEquals(1, server.requests("user/Api/sendPhoneCode").size());
        type("et_phone_code", "12");
        click("sendPhoneCode");
        assertEquals("验证码格式不正确", toast());

        // a wrong code passes the form and fails at registration; back keeps phone and code
        type("et_phone_code", "111111");
        click("sendPhoneCode");
        type("loginpassword2", "pw");
        click("login2");
        assertEquals("密码长度为6-16位", toast());
        type("loginpassword2", "phone001");
        click("login2");
        idle(2500);
        assertEquals("验证码错误", toast());
        assertEquals("onLoginFail", events.get(events.size() - 1));
        click("regist_back");
        assertEquals("13800000001", text("et_label_phone"));
        assertEquals("111111", text("et_phone_code"));

        type("et_phone_code", server.lastCode("13800000001"));
        click("sendPhoneCode");
        type("loginpassword2", "phone001");
        click("login2");
        idle(2500);
        assertEquals("onLoginSuccess 13800000001", events.get(events.size() - 1));
        // Index 1 is the second registration request; index 0 was the wrong-code attempt.
        Map<String, String> reg = server.requests("user/Api/reg").get(1);
        assertEquals("13800000001", reg.get("username"));
        assertEquals(server.lastCode("13800000001"), reg.get("code"));
        assertEquals("0", reg.get("autoLogin"));
        assertEquals("13800000001", WLGame.getUserInfo().getUserName());
    }

    String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }
}
