/*
 * Tests the account centre's list dialogs, opened through DialogManager after a registered login:
 * gift pages and claims, deposit-box vouchers and my gifts, recharge records, and VoucherAdapter
 * row reuse. Paging is driven by pull(), which drags the list's parent layout either up at the end
 * or down at the top. row() scrolls a row into view and finds a child by resource name.
 * server.requests shows each request's parameters, so the tests can assert page numbers, request
 * counts and cleared lists after the server stops.
 */
package com.lanteza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanteza.game.adapter.VoucherAdapter;
import com.lanteza.game.bean.PayInfoWrapper;
import com.lanteza.game.bean.PayVoucher;
import com.lanteza.game.bean.response.GiftKeyResponse;
import com.lanteza.game.bean.response.ResultWrapper;
import com.lanteza.game.dialog2.GiftDialog;
import com.lanteza.game.net.ApiClient;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.ui.DialogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The account centre's list screens: gifts (pages, claim, key copied), the deposit box (vouchers, redeem code, my gifts), recharge records. */
public class ListScreensTest extends SdkTestBase {

    @Test
    public void giftPagesClaimAndCopyKey() {
        registerAndLogin("gamer01", "secret01");
        GiftDialog gifts = DialogManager.getInstance().showGiftDialog(activity);
        idle(2500);
        ListView list = (ListView) view("yl_game_gift_data");
        // The first gift page holds 20 rows.
        assertEquals(20, list.getCount());
        pull(list, -300);
        idle(2500);
        // 22 rows are the first 20 plus 2 on the last page.
        assertEquals("the last page loads", 22, list.getCount());
        pull(list, -300);
        idle(1000);
        // Only two gift-list requests exist, so a pull after the last page sends nothing.
        assertEquals("no page after the last", 2, server.requests("gift/Api/giftListSdk").size());
        pull(list, 300);
        idle(2500);
        assertEquals("a refresh starts again from page 1", 20, list.getCount());
        // The third request is the refresh, and it asks for page "1", so gift pages count from 1.
        assertEquals("1", server.requests("gift/Api/giftListSdk").get(2).get("page"));

        Button get = (Button) row(list, 0, "bag_get");
        get.performClick();
        idle(2500);
        String key = ((TextView) view("tv_gift_key")).getText().toString();
        assertTrue(key, key.startsWith("G101"));
        click("btn_gift_copy");
        assertEquals(key, clipboard());
        assertEquals("礼包码已复制到剪切板", toast());
        // After copying, the key dialog is gone and the gift list is the top dialog again.
        assertSame(gifts, topDialog());
        assertEquals("已领取", get.getText().toString());
        assertFalse(get.isEnabled());

        // a second claim of the same gift is refused: no key, the loading dialog closes
        get.performClick();
        idle(2500);
        assertEquals(2, server.requests("gift/Api/giftget").size());
        assertSame(gifts, topDialog());

        // a refresh that fails leaves no old rows in the list
        server.stop();
        pull(list, 300);
        idle(2500);
        assertEquals(0, list.getCount());
    }

    @Test
    public void depositBoxRedeemsCodeAndListsMyGifts() throws Exception {
        registerAndLogin("gamer02", "secret02");
        // Claiming gift 102 directly through ApiClient gives "my gifts" one entry with a known
        // key.
        String key = ((GiftKeyResponse) ApiClient.receiveGift(GiftKeyResponse.class, activity, "gamer02", "102", ""))
                .getData().getGift_key();
        DialogManager.getInstance().showDepositBoxDialog(activity);
        idle(2500);
        ListView vouchers = (ListView) view("lv_voucher");
        assertEquals("the new account's two vouchers", 2, vouchers.getCount());

        click("btn_vou_exchange");
        assertEquals("请输入代金券兑换码！", toast());
        // An empty code is refused with a toast before any request is sent.
        assertTrue(server.requests("voucher/Api/exchangeVoucher").isEmpty());
        type("et_vou_code", "LTZ 2024 GIFT");
        click("btn_vou_exchange");
        idle(2500);
        // "LTZ 2024 GIFT" reaches the server as "LTZ2024GIFT".
        assertEquals("spaces are filtered out", "LTZ2024GIFT", server.requests("voucher/Api/exchangeVoucher").get(0).get("code"));
        assertEquals(3, vouchers.getCount());
        // Sending the same code again is refused, and the voucher count stays at three.
        click("btn_vou_exchange");
        idle(2500);
        assertEquals("兑换码无效或已被使用", toast());
        assertEquals(3, vouchers.getCount());

        click("tv_gift");
        ListView mine = (ListView) view("lv_my_gift");
        assertEquals(1, mine.getCount());
        assertEquals("激活码:" + key, ((TextView) row(mine, 0, "tv_giftkey")).getText().toString());
        row(mine, 0, "btn_copy").performClick();
        assertEquals(key, clipboard());
    }

    @Test
    public void payRecordsPageTenAtATime() throws Exception {
        registerAndLogin("gamer03", "secret03");
        // Thirteen orders are created with amounts 1 to 13. Only rec1 to rec12 are marked paid,
        // and rec13 stays unpaid.
        for (int i = 1; i <= 13; i++) {
            PayInfoWrapper order = new PayInfoWrapper();
            order.setUserName("gamer03");
            order.setOrder("rec" + i);
            order.setAmount(i);
            order.setPayMethod(1);
            ApiClient.createPayOrder(ResultWrapper.class, activity, order);
            if (i != 13) {
                server.markPaid("rec" + i);
            }
        }
        DialogManager.getInstance().showPayRecordDialog(activity);
        idle(2500);
        ListView list = (ListView) view("recharge_record_recyclerview");
        assertEquals(10, list.getCount());
        // rec12 is on top because records are newest first and the unpaid rec13 is left out.
        assertEquals("newest first", "rec12", ((TextView) row(list, 0, "tv_orderid")).getText().toString());
        pull(list, -300);
        idle(2500);
        // 12 rows are the first 10 plus the 2 remaining paid orders.
        assertEquals("the second page, paid orders only", 12, list.getCount());
        pull(list, -300);
        idle(2500);
        pull(list, -300);
        idle(1000);
        assertEquals(12, list.getCount());
        // Pages 0 and 1 hold rows and page 2 comes back empty. After that, the fourth pull sends
        // no request.
        assertEquals("[0, 1, 2]", pages("user/Api/getUserGameRecharge"));
        pull(list, 300);
        idle(2500);
        assertEquals(10, list.getCount());
        // a refresh that fails leaves no old rows in the list
        server.stop();
        pull(list, 300);
        idle(2500);
        assertEquals(0, list.getCount());
    }

    @Test
    public void expiredVoucherInARecycledRowShowsNoHoursLeft() {
        init();
        // Voucher expiry times are in epoch seconds.
        long now = System.currentTimeMillis() / 1000;
        ArrayList<PayVoucher> list = new ArrayList<PayVoucher>();
        // The first voucher expires in five hours and shows "(仅剩:5小时)". The second expired an hour
        // ago.
        list.add(voucher(now + 5 * 3600));
        list.add(voucher(now - 3600));
        VoucherAdapter adapter = new VoucherAdapter(activity, list);
        ListView parent = new ListView(activity);
        View row = adapter.getView(0, null, parent);
        TextView hint = (TextView) ReflectResource.getInstance(activity).findViewByName(row, "tv_date_hint2");
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("(仅剩:5小时)", hint.getText().toString());
        // Passing the row back as convertView reuses it. The hint that was visible for row 0 must
        // then be hidden for the expired voucher.
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals(View.GONE, hint.getVisibility());
    }

    static PayVoucher voucher(long etime) {
        // Gson's fromJson parses leniently, so unquoted names and single-quoted values are
        // accepted.
        return new Gson().fromJson("{type_name:'5元代金券',type_amount:'5.00',type_Minimum:'0',using:'0',type_sid:'0',type_etime:'"
                + etime + "'}", PayVoucher.class);
    }

    String pages(String path) {
        List<String> pages = new ArrayList<String>();
        for (Map<String, String> r : server.requests(path)) {
            pages.add(r.get("page"));
        }
        return pages.toString();
    }

    /** A view of a list row, the row scrolled into sight. */
    View row(AbsListView list, int index, String name) {
        // setSelection and the wait let layout place the row. The child index is then offset by
        // the first visible position.
        list.setSelection(index);
        idle(200);
        View row = list.getChildAt(index - list.getFirstVisiblePosition());
        return ReflectResource.getInstance(activity).findViewByName(row, name);
    }

    /** Drags the list's pull-to-refresh layout: dy > 0 down at the top (refresh), < 0 up at the end (load more). */
    void pull(AbsListView list, float dy) {
        // An upward drag first selects the last item so the list sits at its end, and a downward
        // drag selects the first item.
        list.setSelection(dy < 0 ? list.getCount() - 1 : 0);
        idle(200);
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        // Ten move events go in steps of dy/10. For dy = -300, y goes from 200 through 170, 140
        // and so on, down to -100.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 200 + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
    }

    String clipboard() {
        // String.valueOf turns an empty clipboard (null text) into "null" instead of failing.
        return String.valueOf(((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText());
    }
}
