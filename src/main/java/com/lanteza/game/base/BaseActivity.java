/*
 * Base activity that sets up each window from the ApiUrls settings and keeps ActivityCache in step
 * with the activity lifecycle. onCreate registers the activity and keeps the key ActivityCache
 * returns, and onDestroy uses that key to remove it. Each creation also clears every floating
 * window held by FloatWindowManager.
 */
package com.lanteza.game.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.lanteza.game.bean.ScreenType;
import com.lanteza.game.constant.ApiUrls;
import com.lanteza.game.ui.ActivityCache;
import com.lanteza.game.ui.FloatWindowManager;
import com.rennotia.fixpatch.AntilazyLoad;

public abstract class BaseActivity extends Activity {
	
	public String activityCurrentName;

	public BaseActivity() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The returned name, not the class name, is the key that onDestroy later passes to
		// removeActivity.
		activityCurrentName = ActivityCache.getInstance().addActivity(this
				.getClass().getName(), this);
		FloatWindowManager.getInstance().removeAll();
		// requestWindowFeature must run before any content is set, so subclasses have to call
		// super.onCreate before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
		if (ApiUrls.isFullScreen) {
			this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		}
		// Any value other than SCREEN_LAND, including an unset one, gives portrait.
		if (ApiUrls.screenOrientation == ScreenType.SCREEN_LAND) {
			// 设置横屏
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			// 设置竖屏
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityCache.getInstance().removeActivity(activityCurrentName);
	}
	
	
}
