/*
 * Runs when LoginTimerTask's message arrives and starts a LoginLoader with the captured
 * credentials. It cancels any request LoginDialog still holds, and the result goes to the dialog's
 * LoginFailCallBack.
 */
package com.lanteza.game.dialog3;

import android.os.Handler;
import android.os.Message;

import com.lanteza.game.account.LoginLoader;
import com.rennotia.fixpatch.AntilazyLoad;

class LoginDelayHandler extends Handler {
	final LoginDialog dialog;
	final String account;
	final String password;
	
	LoginDelayHandler(LoginDialog loginDialog,String usernameStr,String passwordStr){
		dialog=loginDialog;
		account=usernameStr;
		password=passwordStr;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (dialog.loginRequest != null) {
			dialog.loginRequest.cancel();
		}
		dialog.loginRequest = new LoginLoader(dialog.activity);
		dialog.loginRequest.login(account, password,dialog.loginCallBack);

	}

}
