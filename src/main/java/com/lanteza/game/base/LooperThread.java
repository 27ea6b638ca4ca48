/*
 * Thread that prepares a Looper and runs its loop; CrashHandler starts one as it handles each
 * crash.
 */
package com.lanteza.game.base;

import android.os.Looper;

import com.rennotia.fixpatch.AntilazyLoad;

class LooperThread extends Thread{
	final CrashHandler crashHandler;
	
	LooperThread(CrashHandler crashHandler){
		this.crashHandler = crashHandler;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void run() {
		Looper.prepare();
		Looper.loop();
	}
}
