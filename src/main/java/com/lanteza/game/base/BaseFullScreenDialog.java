/*
 * Base AlertDialog that fills the screen below the status bar with a transparent, undimmed
 * background. The constructor removes the title, sets the fullscreen flag and makes the dialog
 * cancelable by Back but not by outside touches. Each show() sizes the window to the display width
 * and to the display height minus the status bar height. The status bar height comes from the
 * owning Activity's visible frame.
 */
package com.lanteza.game.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.rennotia.fixpatch.AntilazyLoad;

@SuppressLint("NewApi")
public abstract class BaseFullScreenDialog extends AlertDialog {

	public Context mContext;

	// 重写这个Dialog，确保Dialog的Context一定是Activity而不能是ApplicationContext
	public BaseFullScreenDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		if (context.getClass().equals("Application")|| context.equals(context.getApplicationContext()))
			throw new IllegalArgumentException("BaseFullScreenDialog of Context can't be ApplicationContext!!!");
		//隐藏标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0)); // 透明背景
		mContext = context;
		// Back cancels the dialog, but taps outside it don't.
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}

	private Activity findActivity(Context context) {
		if (context == null)
			return null;
		if (context instanceof Activity)
			return (Activity) context;
		if (context instanceof ContextWrapper)
			return findActivity(((ContextWrapper) context).getBaseContext());
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void show() {
		super.show();
		Window dialogWindow = this.getWindow();
		// 设置全屏
		Display display = dialogWindow.getWindowManager().getDefaultDisplay();
		// Sizing runs after super.show() on every call, using the display's current size.
		WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
		windowParams.width = display.getWidth();

		Rect statusBarFrame = new Rect();
		// An Activity must be reachable from mContext, because the result is used without a null
		// check.
		Window window = BaseFullScreenDialog.this.findActivity(mContext)
				.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(statusBarFrame);
		// The visible frame starts below the status bar, so its top equals the bar height. For
		// example, a display 1920 high with top 72 gives a dialog 1848 high.
		int statusBarHeight = statusBarFrame.top;

		// 不包含状态栏的高度
		windowParams.height = display.getHeight() - statusBarHeight;
		// Zero means no dimming behind the dialog.
		windowParams.dimAmount = 0.0f; // 背景透明度

		getWindow().setAttributes(windowParams);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

}
