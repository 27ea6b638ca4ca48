/*
 * Puts a floating logo button and a top warning tip on screen as TYPE_PHONE overlay windows
 * through the application's WindowManager. The layout params are built once in the constructor and
 * reused. Every added view is kept in views so that removeAll can take each one off screen. The
 * static state records that show ran, and showIfLoggedIn reads it to show the logo again.
 */
package com.lanteza.game.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lanteza.game.base.FloatingView;
import com.lanteza.game.floatview.LogoFloatView;
import com.lanteza.game.floatview.TopWarnFloatView;
import com.lanteza.game.main.WLGame;
import com.lanteza.game.storage.LoginManager;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;
import java.util.List;

public class FloatWindowManager {

    private static FloatWindowManager instance;

    private WindowManager.LayoutParams iconLayoutParams;

    private WindowManager mWindowManager;

    private TopWarnFloatView tipView;
    private LogoFloatView floatView;

    private List<FloatingView> views;
    private WindowManager.LayoutParams tipLayoutParams;
    private WindowManager.LayoutParams panelLayoutParams;

    private FloatWindowManager() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        views = new ArrayList<>();
        initIconParams();
        initTipParams();
        initPanelParams();
    }

    public static FloatWindowManager getInstance() {
        if (instance == null) instance = new FloatWindowManager();
        return instance;
    }

    private void initIconParams() {
        iconLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.RGBA_8888
        );
        // LEFT with CENTER_VERTICAL docks the icon at the middle of the left edge, with x and y
        // left at 0.
        iconLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
    }

    private void initTipParams() {
        tipLayoutParams = new WindowManager.LayoutParams();
        // Height is a fixed 70 pixels. With TOP gravity, y=60 places the tip 60 pixels below the
        // top edge, centred horizontally.
        tipLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,70,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.RGBA_8888
        );
        tipLayoutParams.gravity= Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        tipLayoutParams.x=0;
        tipLayoutParams.y=60;
    }

    private void initPanelParams() {
        panelLayoutParams = new WindowManager.LayoutParams();
        // Same top-centre position as the tip, but 108 pixels tall.
        panelLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,108,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.RGBA_8888
        );
        panelLayoutParams.gravity= Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        panelLayoutParams.x=0;
        panelLayoutParams.y=60;
    }

    /**
     * Stays -1 until show succeeds, then becomes 1. showIfLoggedIn acts only on 1; any other value
     * leaves the windows as they are.
     */
    public static int state = -1;

    public void showIfLoggedIn(Context context) {
        if (!WLGame.isLogin()) return;
        switch (state) {
            case 1:
                show(context);
                break;
            case 2:
                break;
        }
    }

    public void show(Context context) {
        removeAll();
        // removeAll has just nulled floatView, so a new LogoFloatView is built on every call. With
        // no stored user, the method returns after clearing and leaves state unchanged.
        if (LoginManager.getUserInfo() == null) return;
        //显示悬浮按钮
        if (floatView == null) {
            floatView = new LogoFloatView(context);
            mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        if (floatView.getParent() == null) {
            floatView.setParams(iconLayoutParams);
            mWindowManager.addView(floatView, iconLayoutParams);
            views.add(floatView);
        }
        state = 1;
    }

    public void removeView(FloatingView view) {
        // A view that is not attached has no parent and is skipped.
        if (view.getParent() != null) {
            mWindowManager.removeView(view);
        }
    }

    public void removeAll() {
        for (FloatingView view : views) {
            if (view != null) removeView(view);
        }
        // Nulling the fields makes the next show or showTip build new views instead of reusing
        // removed ones.
        views.clear();
        floatView = null;
        tipView = null;
    }

    public void removeTip() {
        if (tipView != null) {
            // The tip stays in views, but removeAll skips it later because its parent is null once
            // it has been removed.
            removeView(tipView);
            tipView = null;
        }
    }

    public void showTip(Context context, String info) {
        if (tipView == null) {
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
            tipView = new TopWarnFloatView(context, info);
            mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        // If the tip is already showing, the new info is dropped. Only the text given when the tip
        // was created appears.
        if (tipView.getParent() == null) {
            tipView.setParams(tipLayoutParams);
            mWindowManager.addView(tipView, tipLayoutParams);
            views.add(tipView);
        }
    }

}
