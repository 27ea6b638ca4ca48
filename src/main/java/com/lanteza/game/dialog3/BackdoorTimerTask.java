/*
 * Fires once on the Timer's own thread and posts message 1 to the handler, so the login itself
 * runs on the handler's thread. It then cancels the Timer so the timer thread ends.
 */
package com.lanteza.game.dialog3;

import android.os.Handler;

import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Timer;
import java.util.TimerTask;

class BackdoorTimerTask extends TimerTask{
	final LoginBackdoorDialog dialog;
	final Handler handler;
	final Timer timer;

	BackdoorTimerTask(LoginBackdoorDialog loginBackdoorDialog,Handler delayHandler,Timer tempTimer) {
		dialog=loginBackdoorDialog;
		handler=delayHandler;
		timer=tempTimer;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void run() {

		handler.sendEmptyMessage(1);
		// 只执行一次，结束计时线程
		timer.cancel();
	}
	
	
}
