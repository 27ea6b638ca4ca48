/*
 * Base for draggable views shown in their own WindowManager window. A down event records where the
 * finger sits inside the view and on screen. Each move places the window so the finger keeps that
 * offset. An up event counts as a click when the finger stayed within 50 px on both axes, and as a
 * drag otherwise. setParams must be called before any move, because updatePosition writes into
 * layoutParams. The constructor calls createContentView, which runs before any subclass field
 * initialisers.
 */
package com.lanteza.game.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lanteza.game.constant.ApiUrls;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 可点击、可滑动的悬浮控件的基类.
 */
public abstract class FloatingView extends RelativeLayout {
	/**
	 * Shared by all instances. Zero means not yet read, so a failed lookup is retried on the next
	 * call.
	 */
	protected static int cachedStatusBarHeight = 0;

	/**
	 * This is the application context, used for the view and the window manager, while context
	 * keeps the caller's original context.
	 */
	protected Context mContext;
	
	protected Context context;
	
	protected WindowManager windowManager;
	protected WindowManager.LayoutParams layoutParams;
	/** 手指与对应滑动view的相对x轴坐标. */
	protected float touchX;
	/** 手指与对应滑动view的相对y轴坐标. */
	protected float touchY;
	/** 按下时手指的在屏幕上的绝对x轴坐标. */
	protected float downRawX;
	/** 按下时手指的在屏幕上的绝对y轴坐标. */
	protected float downRawY;
	/** 手指在屏幕上的绝对x轴坐标. */
	protected float rawX;
	/** 手指在屏幕上的绝对y轴坐标. */
	protected float rawY;
	
	/**
	 * Called on a tap from onTouchEvent. It is separate from View.setOnClickListener, because
	 * onTouchEvent consumes every event itself.
	 */
	protected OnClickListener clickListener;
		
	/** 返回一个显示的view */
	public abstract View createContentView();
	
	/** 手指点中浮动窗口时调用 */
	protected void onTouchDown() {
	}

	/** 手指在浮动窗口滑动结束时调用 */
	public void onDragEnd() {
	}

	/** 手指在浮动窗口松开时调用 */
	public void onTouchUp() {
	}

	protected void updatePosition() {
		// LEFT and TOP are separate bits, so adding them combines them; x and y then count from
		// the top-left corner.
		layoutParams.gravity = Gravity.LEFT + Gravity.TOP;
		// For example, rawX 500 with touchX 40 puts the window's left edge at 460.
		layoutParams.x = (int) (rawX - touchX);
		layoutParams.y = (int) (rawY - touchY);
		// The window layout is updated only while the view is attached to a window.
		if (getParent() != null) {
			windowManager.updateViewLayout(FloatingView.this, layoutParams);
		}
	}

	@SuppressLint("NewApi")
	private float getAdjustedRawY(MotionEvent event) {
		// 全屏时不需要去掉状态栏高度
		if(ApiUrls.isFullScreen){
			return event.getRawY();	
		} else {
			// Raw Y is measured from the top of the screen. Subtracting the status bar matches
			// window coordinates when not fullscreen: raw 300 with a 72 px bar gives 228.
			return event.getRawY() - getStatusBarHeight();	
		}
	}
	
	private int getStatusBarHeight() {
		if (cachedStatusBarHeight == 0) {
			try {
				// Reads the framework's status_bar_height resource id through reflection. On any
				// failure the height stays 0.
				Class<?> clazz = Class.forName("com.android.internal.R$dimen");
				Object object = clazz.newInstance();
				int height = (Integer) clazz.getField("status_bar_height")
						.get(object);
				cachedStatusBarHeight = getResources().getDimensionPixelSize(
						height);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cachedStatusBarHeight;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				touchX = event.getX();
				touchY = event.getY();
				downRawX = event.getRawX();
				downRawY = getAdjustedRawY(event);
				rawX = event.getRawX();
				rawY = getAdjustedRawY(event);
				onTouchDown();
				break;
			case MotionEvent.ACTION_MOVE:
				rawX = event.getRawX();
				rawY = getAdjustedRawY(event);
				updatePosition();
				break;
			case MotionEvent.ACTION_UP:
				// The UP event's own coordinates aren't read; the last DOWN or MOVE position is
				// compared. For example, down at 100 and last at 130 differ by 30, which is under
				// 50, so it counts as a click.
				if (Math.abs(downRawX - rawX) < 50 && 
					Math.abs(downRawY - rawY) < 50) {
					if (clickListener != null)
						clickListener.onClick(this);
				} else
					onDragEnd();
						
				// onTouchUp runs after either the click or the drag-end branch.
				onTouchUp();
				break;
			default:
				break;
		}
		// Returning true for every event keeps the MOVE and UP events coming to this view.
		return true;
	}
	
	public FloatingView(Context context) {
		// The view is built on the application context, not on the caller's context.
		super(context.getApplicationContext());
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		
		mContext = context.getApplicationContext();
		
		this.context = context;
		
		this.windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		
		View view = createContentView();
		this.addView(view);
	}
	
	public void setParams(WindowManager.LayoutParams mLayoutParams) {
		this.layoutParams = mLayoutParams;
	}
}
