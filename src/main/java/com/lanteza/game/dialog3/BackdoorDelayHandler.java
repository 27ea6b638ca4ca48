/*
 * Runs when the delay message arrives and starts a login with the credentials captured at
 * construction. The result goes to the LoginBackdoorDialog's loginCallBack.
 */
package com.lanteza.game.dialog3;

import android.os.Handler;
import android.os.Message;

import com.lanteza.game.account.LoginLoader;
import com.rennotia.fixpatch.AntilazyLoad;

class BackdoorDelayHandler extends Handler{
	final LoginBackdoorDialog dialog;
	final String account;
	final String password;

	BackdoorDelayHandler(LoginBackdoorDialog loginBackdoorDialog,String accStr, String pswdStr) {
		dialog=loginBackdoorDialog;
		account=accStr;
		password=pswdStr;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Cancel the request the dialog still holds before storing a new one, so the dialog tracks
		// only one login at a time.
		if (dialog.loginRequest != null) {
			dialog.loginRequest.cancel();
		}
		dialog.loginRequest = new LoginLoader(dialog.activity);
		dialog.loginRequest.login(account, password,dialog.loginCallBack);
	}
	
}
