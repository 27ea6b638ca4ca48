/*
 * Ends the app on any message it receives: it kills its own process by pid, then calls
 * System.exit(0), ignoring the message contents.
 */
package com.lanteza.game.dialog2;

import android.os.Handler;
import android.os.Message;

import com.rennotia.fixpatch.AntilazyLoad;

class ExitHandler extends Handler {

	final DeleteResultCallBack deleteCallBack;

	ExitHandler(DeleteResultCallBack deleteCallBack) {
		this.deleteCallBack = deleteCallBack;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

}
