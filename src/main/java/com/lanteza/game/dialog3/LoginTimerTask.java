package com.lanteza.game.dialog3;

import android.os.Handler;

import com.rennotia.fixpatch.AntilazyLoad;

import java.util.TimerTask;

class LoginTimerTask extends TimerTask{
	final LoginDialog dialog;
	final Handler handler;
	
	LoginTimerTask(LoginDialog loginDialog,Handler handler){
		dialog=loginDialog;
		this.handler=handler;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(1);
	}

}
