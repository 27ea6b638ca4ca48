package com.lanteza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lanteza.game.dialog2.AccountCenterDialog;
import com.lanteza.game.dialog2.GiftDialog;
import com.lanteza.game.floatview.LogoFloatView;
import com.lanteza.game.floatview.TopWarnFloatView;
import com.lanteza.game.main.WLGame;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The floating logo after login, its tip banner, tap, drag, auto-hide, and its account-centre and gift entries. */
public class FloatWindowTest extends SdkTestBase {

    @Test
    public void logoAfterLoginWithVoucherTipTapsDragsHidesAndOpensScreens() {
        registerAndLogin("player01", "secret01");
        idle(1000);
        // the real-name prompt after login is an SDK dialog: the game's show call adds nothing then
        WLGame.closeSdkFloatWindow(activity);
        assertNull(floatView(LogoFloatView.class));
        WLGame.showSdkFloatWindow(activity);
        assertNull(floatView(LogoFloatView.class));
        topDialog().onBackPressed();
        WLGame.showSdkFloatWindow(activity);
        LogoFloatView logo = floatView(LogoFloatView.class);
        assertNotNull(logo);

        // the voucher tip (two starting vouchers): the marquee starts on its first draw and closes the tip once the
        // text has run out
        WLGame.closeSdkFloatWindow(activity);
        login(); // auto-login with the saved account shows the logo and the tip again
        idle(4500);
        TopWarnFloatView tip = floatView(TopWarnFloatView.class);
        assertNotNull(tip);
        draw(tip);
        idle(5000);
        assertNull(floatView(TopWarnFloatView.class));

        // a tap opens the button row; 5 s after the finger is up it fades out and collapses
        View row = ReflectResource.getInstance(activity).findViewByName(logo = floatView(LogoFloatView.class), "yl_handle_ly");
        assertEquals(View.GONE, row.getVisibility());
        touch(logo, 0, 0);
        assertEquals(View.VISIBLE, row.getVisibility());
        idle(5500);
        draw(logo);
        idle(500);
        draw(logo);
        idle(100);
        assertEquals(View.GONE, row.getVisibility());

        // a drag moves the window and does not open the row
        touch(logo, 100, 200);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) logo.getLayoutParams();
        assertEquals(100, lp.x);
        assertEquals(200, lp.y);
        assertEquals(View.GONE, row.getVisibility());

        // the user-centre entry opens the account centre, which hides the logo until it closes
        touch(logo, 0, 0);
        click("yl_btn_user_cener", logo);
        idle(2500);
        assertTrue(topDialog() instanceof AccountCenterDialog);
        assertNull(floatView(LogoFloatView.class));
        click("win_close");
        assertNotNull(logo = floatView(LogoFloatView.class));
        touch(logo, 0, 0);
        click("yl_btn_gift", logo);
        idle(2500);
        assertTrue(topDialog() instanceof GiftDialog);
        assertFalse(events.contains("onLoginFail"));
    }

    @Test
    public void marqueeReportsOnceWhenItsTextHasRunOut() {
        init();
        final List<Integer> reports = new ArrayList<Integer>();
        MarqueeTextView marquee = new MarqueeTextView(activity, "您有2张代币券", new ActionCallBack() {
            public void onActionResult(int code, Object data) {
                reports.add(code);
            }
        });
        draw(marquee);
        idle(6000);
        assertEquals("[1]", reports.toString());
    }

    static <T extends View> T floatView(Class<T> type) {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        for (View v : views) {
            if (type.isInstance(v)) return type.cast(v);
        }
        return null;
    }

    /** A finger down on the view, moved by dx,dy, up. */
    static void touch(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5 + dx, 5 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5 + dx, 5 + dy, 0));
    }

    static void draw(View v) {
        v.draw(new Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    void click(String name, View root) {
        ReflectResource.getInstance(activity).findViewByName(root, name).performClick();
        idle(300);
    }
}
