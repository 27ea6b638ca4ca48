/*
 * Fires once on the Timer's thread and posts message 1 to LoginDelayHandler, which starts the
 * login. It then cancels the Timer so the timer thread ends.
 */
package com.lanteza.game.dialog3;

import android.os.Handler;

import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Timer;
import java.util.TimerTask;

class LoginTimerTask extends TimerTask{
	final LoginDialog dialog;
	final Handler handler;
	final Timer timer;
	
	LoginTimerTask(LoginDialog loginDialog,Handler handler,Timer timer){
		dialog=loginDialog;
		this.handler=handler;
		this.timer=timer;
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
