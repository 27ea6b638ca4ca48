package com.lanteza.game.dialog3;

import android.os.Handler;

import com.rennotia.fixpatch.AntilazyLoad;

import java.util.TimerTask;

class BackdoorTimerTask extends TimerTask{
	final LoginBackdoorDialog dialog;
	final Handler handler;

	BackdoorTimerTask(LoginBackdoorDialog loginBackdoorDialog,Handler delayHandler) {
		dialog=loginBackdoorDialog;
		handler=delayHandler;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void run() {

		handler.sendEmptyMessage(1);
	}
	
	
}
