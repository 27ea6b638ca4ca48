/*
 * Forwards the three Application lifecycle hooks to the matching static WLGame methods. Each hook
 * calls the superclass first, so WLGame only ever sees a fully attached, created or reconfigured
 * Application. Only appOnCreate does work on the WLGame side.
 */
package com.lanteza.game.main;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.rennotia.fixpatch.AntilazyLoad;

public class LanteZaApplication extends Application
{
	public LanteZaApplication() {
		// 永不执行, 仅引用AntilazyLoad类
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	//在application.attachBaseContext方法中调用
	
	@Override
	protected void attachBaseContext(Context base) {
		
		super.attachBaseContext(base);
		WLGame.appAttachBaseContext(this,base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
		WLGame.onConfigurationChanged(this, newConfig);
	}

	//在application.onCreate方法中调用
	@Override
	public void onCreate() {
		
		super.onCreate();
		WLGame.appOnCreate(this);
	}
 
	
}
