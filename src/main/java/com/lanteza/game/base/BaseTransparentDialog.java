/*
 * Blocking dialog base: it is neither cancelable nor closable by outside taps, so the code that
 * shows it must dismiss it. show() dims what lies behind it by half and lets it take focus and
 * raise the soft keyboard.
 */
package com.lanteza.game.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * @Title：显示在最上面让用户除了等待其他什么也做不了的对话框，需要在任务结束后手动dismiss
 */
@SuppressLint("NewApi")
public abstract class BaseTransparentDialog extends AlertDialog {

	public Context mContext;

	// 重写这个Dialog，确保Dialog的Context一定是Activity而不能是ApplicationContext
	public BaseTransparentDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		// A context equal to its own application context is rejected with
		// IllegalArgumentException.
		if (context.getClass().equals("Application")
				|| context.equals(context.getApplicationContext()))
			throw new IllegalArgumentException(
					"BaseNothingDialog of Context can't be ApplicationContext!!!");
		this.mContext = context;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0)); // 透明背景
		// Back does nothing, so only an explicit dismiss() closes it.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {
		super.show();
		WindowManager.LayoutParams windowParams = getWindow().getAttributes();
		windowParams.alpha = 1;
		windowParams.dimAmount = .5f;
		getWindow().setAttributes(windowParams);
		// The dim amount set above only takes effect with FLAG_DIM_BEHIND.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
	
}
