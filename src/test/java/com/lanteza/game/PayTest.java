package com.lanteza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dravivio.jishoubao.ZGPayAcitvity;
import com.lanteza.game.activity.AlipayWebActivity;
import com.lanteza.game.activity.PayCenterActivity;
import com.lanteza.game.activity.WXGFWebActivity;
import com.lanteza.game.activity.zg.ResultHandlerActivity;
import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.PayInfo;
import com.lanteza.game.bean.PayOrderInfo;
import com.lanteza.game.bean.response.ResultWrapper;
import com.lanteza.game.callback.PayCallBack;
import com.lanteza.game.main.WLGame;
import com.lanteza.game.net.ApiClient;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** WLGame.pay as the example game calls it, the pay centre, each pay method and the results the game gets. */
public class PayTest extends SdkTestBase {
    private PayCenterActivity payCentre;
    private final List<ActivityController<?>> built = new ArrayList<ActivityController<?>>();

    /**
     * Closes the SDK dialogs an earlier test left open: a login dialog closed later would take the
     * next one with it (its onDismiss clears DialogManager's login slot, whatever that holds by then).
     */
    @Before
    public void closeLeftDialogs() {
        DialogManager.getInstance().dismissAll();
        idle(500);
    }

    /** Destroys the activities a test opened, as Android does once they finish. */
    @After
    public void destroyActivities() {
        for (ActivityController<?> c : built) {
            c.destroy();
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        built.add(c);
        return c.get();
    }

    /** WLGame.pay with the example game's order (GameActivity.pay). */
    private void pay(String product, double amount, String user) {
        PayOrderInfo order = new PayOrderInfo();
        order.setOrder("game" + System.nanoTime());
        order.setUserName(user);
        order.setAmount(amount);
        order.setProductName(product);
        order.setServerId("s1");
        order.setServerName("一区");
        order.setPlayerName("勇者");
        order.setPlayerId("r1");
        order.setExtra("extra");
        WLGame.pay(activity, order, new PayCallBack() {
            public void onPaySuccess() { events.add("onPaySuccess"); }
            public void onPayChecking() { events.add("onPayChecking"); }
            public void onPayFailed() { events.add("onPayFailed"); }
            public void onPayCancel() { events.add("onPayCancel"); }
        });
    }

    /** Pays as payer01 and opens the pay centre the SDK started; returns the channel order id it carries. */
    private String openPayCentre(String product, double amount) {
        try {
            // paying needs a verified real name (the SDK checks it first)
            ApiClient.realNameAuth(ResultWrapper.class, "张三", "110101199003071233", "payer01");
        } catch (ResultException e) {
            throw new RuntimeException(e);
        }
        pay(product, amount, "payer01");
        idle(2500);
        Intent intent = started();
        payCentre = open(PayCenterActivity.class, intent);
        idle(2500);
        return ((PayOrderInfo) intent.getSerializableExtra("order_info")).getOrder();
    }

    private static Intent started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** Taps the pay method with this id in the pay centre's grid. */
    private void pick(int method) {
        AdapterView<?> grid = (AdapterView<?>) on(payCentre, "recharge_grid");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((PayInfo) grid.getAdapter().getItem(i)).getId() == method) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                idle(2500);
                return;
            }
        }
        throw new AssertionError("no pay method " + method);
    }

    /** The top dialog showing over this activity, or null. */
    private static Dialog over(Activity a) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context c = shown.get(i).getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c == a && shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** A view of the top dialog over this activity, or of the activity itself. */
    private static View on(Activity a, String name) {
        Dialog d = over(a);
        View root = d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
        View v = ReflectResource.getInstance(a).findViewByName(root, name);
        assertNotNull("no view " + name, v);
        return v;
    }

    private void tap(Activity a, String name) {
        on(a, name).performClick();
        idle(300);
    }

    private static String text(Activity a, String name) {
        return ((TextView) on(a, name)).getText().toString();
    }

    /** The back key on the top dialog over this activity, else on the activity. */
    private void back(Activity a) {
        if (over(a) != null) {
            over(a).onBackPressed();
        } else {
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        idle(300);
    }

    /** What the pay centre last sent to the stand-in's buildOrder. */
    private Map<String, String> lastBuildOrder() {
        List<Map<String, String>> sent = server.requests("pay/Api/buildOrder");
        return sent.get(sent.size() - 1);
    }

    @Test
    public void coinPayIsUnpaidUntilMarkedPaidAndTakesTheChosenVoucher() {
        registerAndLogin("payer01", "secret01");
        events.clear();
        String order = openPayCentre("钻石", 6);
        Map<String, String> channel = server.channelOrders().get(order);
        assertEquals("payer01", channel.get("username"));
        assertEquals("6.0", channel.get("amount"));
        assertTrue(channel.get("order").startsWith("game"));
        assertEquals("6.00元", text(payCentre, "recharge_money"));
        assertEquals(5, ((AdapterView<?>) on(payCentre, "recharge_grid")).getAdapter().getCount());
        pick(3);
        assertEquals("100", text(payCentre, "lb_balance"));
        assertEquals("20", text(payCentre, "lb_exlusive"));
        // the 5 yuan voucher needs 30 yuan: the placeholder stays chosen
        AdapterView<?> vouchers = (AdapterView<?>) on(payCentre, "recharge_chit_list");
        assertEquals(3, vouchers.getAdapter().getCount());
        vouchers.performItemClick(null, 1, 1);
        assertEquals("充值金额大于30.00元才能使用该代金券", toast());
        assertEquals("6.0", text(payCentre, "recharge_sum"));
        tap(payCentre, "recharge_pay");
        idle(2500);
        assertEquals("订单未支付", toast());
        assertEquals("[onPayFailed]", events.toString());
        assertTrue(payCentre.isFinishing());

        events.clear();
        order = openPayCentre("月卡", 68);
        pick(3);
        // the smallest voucher the amount reaches is chosen, then the 10 yuan one
        assertEquals("63.0", text(payCentre, "recharge_sum"));
        vouchers = (AdapterView<?>) on(payCentre, "recharge_chit_list");
        vouchers.performItemClick(null, 2, 2);
        assertEquals("58.0", text(payCentre, "recharge_sum"));
        // the 20 gifted coins alone do not cover 58
        tap(payCentre, "cb_lb_exlusive");
        assertFalse(on(payCentre, "recharge_pay").isEnabled());
        assertEquals("余额不足请充值后再试", text(payCentre, "recharge_pay"));
        tap(payCentre, "cb_lb_exlusive");
        assertTrue(on(payCentre, "recharge_pay").isEnabled());
        server.markPaid(order);
        tap(payCentre, "recharge_pay");
        idle(2500);
        assertEquals("[onPaySuccess]", events.toString());
        Map<String, String> sent = lastBuildOrder();
        assertEquals(order, sent.get("order"));
        assertEquals("3", sent.get("payMethod"));
        assertEquals("YLSDK", sent.get("bank"));
        assertEquals("1", sent.get("useVoucher"));
        assertEquals("10.00", sent.get("deduction"));
    }

    @Test
    public void payWithNoVouchersLeftSendsNoVoucher() {
        registerAndLogin("payer01", "secret01");
        server.clearVouchers("payer01");
        String order = openPayCentre("钻石", 6);
        pick(15);
        tap(payCentre, "recharge_pay");
        idle(2500);
        assertEquals(order, lastBuildOrder().get("order"));
        assertEquals("0", lastBuildOrder().get("useVoucher"));
    }

    @Test
    public void payChecksLoginOrderAndUserBeforeTheChannelOrder() {
        // no one logged in yet (the SDK's state outlives a test method)
        LoginManager.setCurrentUserInfo(null);
        pay("钻石", 6, "payer01");
        assertEquals("请联系客服：示例Sdk has not logged", toast());
        registerAndLogin("payer02", "secret02");
        events.clear();
        pay("", 6, "payer02");
        assertEquals("商品名称不能为空", toast());
        pay("钻石", 0, "payer02");
        assertEquals("支付金额必须大于0", toast());
        assertEquals("[onPayCancel, onPayCancel]", events.toString());
        events.clear();
        pay("钻石", 6, "someone");
        assertEquals("用户名不匹配, 建议重新登录", toast());
        // back on the way to the pay centre (the real-name prompt: payer02 has no real name): cancelled, no order
        pay("钻石", 6, "payer02");
        idle(300);
        topDialog().onBackPressed();
        idle(1500);
        assertEquals("[onPayCancel]", events.toString());
        assertTrue(server.channelOrders().isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void closingThePayCentreAsksFirstAndReportsCancel() {
        registerAndLogin("payer01", "secret01");
        openPayCentre("钻石", 6);
        events.clear();
        tap(payCentre, "recharge_close");
        assertEquals("交易未完成，是否结束支付?", text(payCentre, "message"));
        tap(payCentre, "positiveButton");
        assertEquals("[]", events.toString());
        assertFalse(payCentre.isFinishing());
        back(payCentre);
        tap(payCentre, "negativeButton");
        assertEquals("[onPayCancel]", events.toString());
        assertTrue(payCentre.isFinishing());

        // a second press of the pay button, once a payment has started, ends it as cancelled
        events.clear();
        openPayCentre("钻石", 6);
        pick(15);
        tap(payCentre, "recharge_pay");
        idle(2500);
        // back from the page: the "paying" message closes, and the pay button asks no more
        back(payCentre);
        tap(payCentre, "recharge_pay");
        assertEquals("[]", events.toString());
        tap(payCentre, "alert_dialog_btn_close");
        assertEquals("[onPayCancel]", events.toString());
    }

    @Test
    public void alipaySdkWithoutItsAppReportsFailed() {
        registerAndLogin("payer01", "secret01");
        String order = openPayCentre("钻石", 6);
        events.clear();
        pick(1);
        tap(payCentre, "recharge_pay");
        for (int t = 0; t < 20 && events.isEmpty(); t++) {
            idle(500);
        }
        assertEquals("[onPayFailed]", events.toString());
        assertEquals(order, lastBuildOrder().get("order"));
        assertEquals("ALIPAY", lastBuildOrder().get("bank"));
        assertTrue(payCentre.isFinishing());
    }

    @Test
    public void alipayH5PageHandsTheAppLinkOnAndBackReportsChecking() {
        registerAndLogin("payer01", "secret01");
        String order = openPayCentre("钻石", 6);
        events.clear();
        pick(15);
        tap(payCentre, "recharge_pay");
        idle(2500);
        AlipayWebActivity page = open(AlipayWebActivity.class, started());
        WebView web = (WebView) on(page, "mywebView");
        assertEquals("http://127.0.0.1:" + server.port() + "/payweb/h5?order=" + order + "&method=15",
                shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "alipays://platformapi/startApp?appId=20000067"));
        assertEquals("alipays", started().getScheme());
        back(page);
        assertEquals("是否结束支付?", text(page, "message"));
        tap(page, "negativeButton");
        assertEquals("[onPayChecking]", events.toString());
        assertTrue(page.isFinishing());
        assertTrue(payCentre.isFinishing());
    }

    @Test
    public void wechatH5PageReloadsAfterAnErrorAndReportsSuccessFromItsReturnPage() throws Exception {
        registerAndLogin("payer01", "secret01");
        String order = openPayCentre("月卡", 68);
        events.clear();
        pick(12);
        tap(payCentre, "recharge_pay");
        idle(2500);
        assertEquals("5.00", lastBuildOrder().get("deduction"));
        WXGFWebActivity page = open(WXGFWebActivity.class, started());
        WebView web = (WebView) on(page, "mywebView");
        String payUrl = "http://127.0.0.1:" + server.port() + "/payweb/h5?order=" + order + "&method=12";
        assertEquals(payUrl, shadowOf(web).getLastLoadedUrl());
        // a page that fails to load gives way to the SDK's error page, whose button reloads it through the bridge
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_CONNECTION_RESET", payUrl);
        assertEquals("file:///android_asset/weilongerror.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(new Scanner(page.getAssets().open("weilongerror.html"), "UTF-8").useDelimiter("\\A").next()
                .contains("obj.reloadURL()"));
        Object bridge = shadowOf(web).getJavascriptInterface("obj");
        Method reload = bridge.getClass().getMethod("reloadURL");
        reload.setAccessible(true);
        reload.invoke(bridge);
        idle(300);
        assertEquals(payUrl, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://pay.gamepay.example/paySuccess");
        idle(300);
        assertEquals("[onPaySuccess]", events.toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void zgMiniProgramPayOpensWithTheDecryptedOrderAndWechatsReturnReachesThePayCentre() {
        registerAndLogin("payer01", "secret01");
        String order = openPayCentre("钻石", 6);
        events.clear();
        pick(16);
        tap(payCentre, "recharge_pay");
        idle(2500);
        Intent intent = started();
        assertEquals(order, intent.getStringExtra("outTradeNo"));
        assertEquals("600", intent.getStringExtra("money"));
        assertEquals("钻石", intent.getStringExtra("goods"));
        ZGPayAcitvity zg = open(ZGPayAcitvity.class, intent);
        assertEquals("￥6.0", text(zg, "tv_amount"));
        tap(zg, "btn_pay");
        assertEquals("您的手机未安装微信，请先安装微信", toast());
        // the mini program returns to the game's scheme, which ResultHandlerActivity handles
        open(ResultHandlerActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("weilongpay1001://zgwx/pay?result=SUCCESS&out_trade_no=" + order)));
        idle(300);
        assertEquals("[onPaySuccess]", events.toString());
        assertTrue(zg.isFinishing());
        assertTrue(payCentre.isFinishing());

        // cancelled in the ZG screen: its FAIL result comes back to the pay centre as a failure
        events.clear();
        openPayCentre("钻石", 6);
        pick(16);
        tap(payCentre, "recharge_pay");
        idle(2500);
        intent = started();
        zg = open(ZGPayAcitvity.class, intent);
        tap(zg, "btn_cancel");
        assertTrue(zg.isFinishing());
        shadowOf(payCentre).receiveResult(intent, shadowOf(zg).getResultCode(), shadowOf(zg).getResultIntent());
        idle(300);
        assertEquals("[onPayFailed]", events.toString());
    }

    @Test
    public void zgScreenWithWechatAsksTheGatewayAndActsOnItsReply() throws Exception {
        init();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        ZGPayAcitvity.config("示例游戏商户", "ZG1001", "md5key", "weilongpay1001://zgwx/pay", "http://127.0.0.1/n", false);
        Intent intent = new Intent(activity, ZGPayAcitvity.class);
        intent.putExtra("outTradeNo", "CH1");
        intent.putExtra("money", "1200");
        intent.putExtra("goods", "月卡");
        ZGPayAcitvity zg = open(ZGPayAcitvity.class, intent);
        assertEquals("￥12.0", text(zg, "tv_amount"));
        // the order request to the ZG gateway is under way: the button waits for the reply
        on(zg, "btn_pay").performClick();
        assertFalse(on(zg, "btn_pay").isEnabled());
        // the gateway's host does not resolve here: the button comes back, with a message
        idle(2000);
        assertEquals("网络异常，请稍后重试", toast());
        assertTrue(on(zg, "btn_pay").isEnabled());
        Field handler = ZGPayAcitvity.class.getDeclaredField("handler");
        handler.setAccessible(true);
        Handler replies = (Handler) handler.get(zg);
        JSONObject refused = new JSONObject().put("result_code", "1").put("err_code", "E01").put("err_code_des", "订单已过期");
        replies.obtainMessage(1, new JSONObject().put("responseCode", "0000").put("sourceData", refused.toString())).sendToTarget();
        idle(300);
        assertEquals("订单已过期[E01]", toast());
        replies.obtainMessage(1, new JSONObject().put("responseCode", "9999").put("responseMsg", "签名错误")
                .put("sourceData", "")).sendToTarget();
        idle(300);
        assertEquals("签名错误", toast());
        // an accepted order opens the mini program through the WeChat SDK, which first registers the app with WeChat
        JSONObject accepted = new JSONObject().put("result_code", "0").put("nonce_str", "n1").put("out_trade_no", "CH1")
                .put("order_no", "ZG9");
        replies.obtainMessage(1, new JSONObject().put("responseCode", "0000").put("sourceData", accepted.toString())).sendToTarget();
        idle(300);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER", sent.get(sent.size() - 1).getAction());

        // started again while one is showing: the platform brings it to the front, and the new one just closes,
        // having called through to Activity.onCreate (the platform checks this after onCreate, else it throws)
        Intent again = new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        ActivityController<ZGPayAcitvity> front = Robolectric.buildActivity(ZGPayAcitvity.class, again);
        built.add(front);
        ZGPayAcitvity closed = front.create().get();
        assertTrue(closed.isFinishing());
        Field called = Activity.class.getDeclaredField("mCalled");
        called.setAccessible(true);
        assertTrue(called.getBoolean(closed));
    }
}
