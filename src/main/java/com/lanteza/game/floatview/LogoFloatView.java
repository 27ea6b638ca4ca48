/*
 * Floating logo that opens and closes a panel of four buttons, with expanded and handleLayout's
 * visibility kept in step by expand() and collapse(). Closing always goes through
 * fadeOutAnimation, whose listener calls collapse() when it ends. The fade-out starts on a tap on
 * the logo while expanded, or from the handler after the auto-hide timer fires. A touch down
 * cancels the timer, and a touch up while the panel shows starts a new one, so the panel hides
 * autoHideDelay after the last touch.
 */
package com.lanteza.game.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.lanteza.game.base.FloatingView;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.main.WLGame;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.ToastUtil;

import java.util.Timer;

/**
 * Logo悬浮窗
 */
public class LogoFloatView extends FloatingView implements View.OnClickListener
{

	private ImageView logoImage;
	View handleLayout;
	private Button gameCenterButton, giftButton, userCenterButton, identificationButton;

	/**
	 * Fades from fully opaque to fully transparent over 300 ms. It is built in bindViews, so it
	 * stays null until createContentView runs.
	 */
	AlphaAnimation fadeOutAnimation;
	public Timer timer;

	boolean expanded = false;

	private View rootView;
	/**
	 * Milliseconds from a touch up to the auto-hide, 5000 by default. It is public, so callers may
	 * change it before the next touch.
	 */
	public long autoHideDelay = 5 * 1000;

	/**
	 * Created during construction, so its messages are handled on the thread that built this view.
	 */
	@SuppressLint("HandlerLeak") Handler handler = new AnimationHandler(this);


	public LogoFloatView(Context context)
	{
		super(context);
		// Rejects a context that is its own application context.
		if (context.getClass().equals("Application") || context.equals(context.getApplicationContext()))
		{
			throw new IllegalArgumentException("LogoFloatView of Context can't be ApplicationContext!!!");
		}
	}

	private void bindViews(View rootView)
	{
		logoImage = (ImageView) ReflectResource.getInstance(context).findViewByName(rootView,"yl_imageView_logo");
		// 除了 logo 视图的其它视图集合布局
		handleLayout = ReflectResource.getInstance(context).findViewByName(rootView,"yl_handle_ly");
		gameCenterButton = (Button) ReflectResource.getInstance(context).findViewByName(rootView,"yl_btn_game_cener");
		giftButton = (Button) ReflectResource.getInstance(context).findViewByName(rootView,"yl_btn_gift");
		userCenterButton = (Button) ReflectResource.getInstance(context).findViewByName(rootView,"yl_btn_user_cener");
		identificationButton = (Button) ReflectResource.getInstance(context).findViewByName(rootView,"yl_btn_identification");

		// The view starts collapsed with only the logo showing, which matches expanded = false.
		handleLayout.setVisibility(View.GONE);
		logoImage.setVisibility(View.VISIBLE);

		fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(300);
		fadeOutAnimation.setAnimationListener(new LogoAnimationListener(this));
	}

	private void initListener()
	{
		gameCenterButton.setOnClickListener(this);
		giftButton.setOnClickListener(this);
		userCenterButton.setOnClickListener(this);
		identificationButton.setOnClickListener(this);

		// The logo toggle goes into the inherited clickListener field rather than onto a view
		// here.
		clickListener = new LogoClickListener(this);
	}

	@Override
	public View createContentView()
	{
		rootView = ReflectResource.getInstance(context).inflateLayout("lanteza_floatview_logo");
		bindViews(rootView);
		initListener();
		return rootView;
	}


	@Override
	public void onDragEnd()
	{
		super.onDragEnd();
		if (!WLGame.isLogin())
		{
		}
	}

	@Override
	protected void onTouchDown()
	{
		super.onTouchDown();
		// 点击窗口后，停止计时器，防止视图被自动隐藏掉
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void onTouchUp()
	{
		super.onTouchUp();
		// 点击窗口结束后，重启计时器，在指定时间后自动隐藏掉视图以及合并窗口
		if (handleLayout.getVisibility() == View.VISIBLE)
		{
			if (timer != null)
			{
				timer.cancel();
				timer = null;
			}
			timer = new Timer();
			// AutoHideTask cancels its timer after its first run, so despite the 60-second period
			// it fires only once: 5000 ms after this touch up with the default delay.
			timer.schedule(new AutoHideTask(LogoFloatView.this, timer), autoHideDelay, 60 * 1000);
		}
	}

	@Override
	protected void updatePosition()
	{
		super.updatePosition();
		ViewParent rootView = getParent();
		if (rootView == null)
		{
		}
	}

	public void expand()
	{
		handleLayout.setVisibility(View.VISIBLE);
		expanded = true;
	}

	public void collapse()
	{
		handleLayout.setVisibility(View.GONE);
		expanded = false;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		if (id == gameCenterButton.getId())
		{
			ToastUtil.show("游戏中心暂未开放", context);
		}
		else if (id == giftButton.getId())
		{
			DialogManager.getInstance().showGiftDialog(context);
		}
		else if (id == userCenterButton.getId())
		{
			DialogManager.getInstance().showAccountCenterDialog(context);
		}
		else if (id == identificationButton.getId())
		{
			DialogManager.getInstance().dismissRealName();
			DialogManager.getInstance().showLoadingDialog(context, "正在加载数据,请稍候...", false, null);
		}
	}
}
