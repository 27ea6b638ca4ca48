/*
 * Click listener on LoginDialog's logging-in view that stops the pending login and reopens the
 * login dialog filled with the stored account and password.
 */
package com.lanteza.game.dialog3;

import android.view.View;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Timer;

class LoginSwitchListener implements View.OnClickListener{
	final LoginDialog dialog;
	final Timer timer;
	final String account;
	final String password;
	
	/**
	 * usernameStr and passwordStr are kept as passed here, so the reopened dialog shows the values
	 * captured when this listener was built.
	 */
	LoginSwitchListener(LoginDialog loginDialog,Timer timer,String usernameStr,String passwordStr){
		dialog=loginDialog;
		this.timer=timer;
		account=usernameStr;
		password=passwordStr;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onClick(View v) {
		if (timer != null) {
			timer.cancel();
		}
		if (dialog.loginRequest != null) {
			dialog.loginRequest.cancel();
		}
		DialogManager.getInstance().dismissLoginLoading();
		DialogManager.getInstance().showLoginDialog(dialog.activity, account, password);
	}

}
