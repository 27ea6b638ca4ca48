/*
 * Base DialogFragment that fades its view in when shown and can fade it out before dismissing. The
 * constructor walks the context chain to the owning Activity, and showDialog shows the dialog
 * through that Activity's FragmentManager. onStart fades the view in over 300 ms, and
 * ShowAnimationListener then calls initListener. dismissWithAnimation calls onBeforeDismiss and
 * fades out over 300 ms, and DismissAnimationListener then dismisses the dialog. Subclasses
 * override initListener and onBeforeDismiss as hooks.
 */
package com.lanteza.game.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.lanteza.game.util.Logger;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * @Title：有渐显、渐隐动画的对话框基类
 */
@SuppressLint("NewApi")
public class BaseAnimationDialog extends DialogFragment {

	/**
	 * This is null when no Activity lies in the context chain. showDialog then throws inside its
	 * try block, and the error is only logged.
	 */
	public Activity activity;

	// 重写这个Dialog，确保Dialog的Context一定是Activity而不能是ApplicationContext
	public BaseAnimationDialog(Context context) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		// A context equal to its own application context is rejected with
		// IllegalArgumentException.
		if (context.getClass().equals("Application")
				|| context.equals(context.getApplicationContext()))
			throw new IllegalArgumentException(
					"BaseAnimationDialog of Context can't be ApplicationContext!!!");
		activity = findActivity(context);
	}

	/**
	 * Unwraps ContextWrapper layers recursively until it reaches an Activity or the chain ends.
	 * For example, a ContextThemeWrapper around an Activity returns that Activity after one step.
	 */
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无边框
		setStyle(STYLE_NO_FRAME, 0);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public void initListener() {

	}

	public void onBeforeDismiss() {

	}

	public void showDialog() {
		try {
			// The fragment is added with an empty tag, so it can't be looked up by tag later.
			show(activity.getFragmentManager(), "");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(e.getMessage());
		}
	}

	/**
	 * 用指定方式关闭本界面，并带有渐隐动画。<br>
	 * 注意：<br>
	 * 只能在本实例显示在界面上的时候使用本方法。
	 */
	public void dismissWithAnimation() {
		// The hook runs even when the dialog isn't showing.
		onBeforeDismiss();
		// When the dialog isn't showing, nothing animates and dismiss is never called.
		if (getDialog() != null && getDialog().isShowing()) {
			try {
				final AlphaAnimation aAnimation = new AlphaAnimation(1, 0);
				aAnimation.setDuration(300);
				aAnimation.setAnimationListener(new DismissAnimationListener(
						this));
				// getView() is null if no view was created, and the resulting exception is caught
				// and logged.
				getView().startAnimation(aAnimation);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e(e.getMessage());
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		WindowManager.LayoutParams windowParams = getDialog().getWindow()
				.getAttributes();
		windowParams.alpha = 1;

		// Together with FLAG_DIM_BEHIND below, the content behind the dialog is darkened by half.
		windowParams.dimAmount = .5f;// 设置背景是否昏暗
		getDialog().getWindow().setAttributes(windowParams);
		getDialog()
				.getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Clearing these two flags lets the dialog window take focus and show the soft keyboard,
		// which STATE_VISIBLE then requests.
		getDialog().getWindow()
				.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		getDialog().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		final AlphaAnimation aAnimation = new AlphaAnimation(0, 1);
		aAnimation.setStartTime(300);
		aAnimation.setDuration(300);
		// User input listeners are attached only when this fade-in ends, through initListener.
		aAnimation.setAnimationListener(new ShowAnimationListener(this));
		getView().startAnimation(aAnimation);
	}

}
