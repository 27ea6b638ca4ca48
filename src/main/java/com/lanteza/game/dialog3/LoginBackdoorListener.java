/*
 * Click listener on LoginDialog's logging-in view that stops the pending login and switches to
 * LoginBackdoorDialog for the same activity.
 */
package com.lanteza.game.dialog3;

import android.view.View;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Timer;

class LoginBackdoorListener implements View.OnClickListener{
	final LoginDialog dialog;
	final Timer timer;
	
	LoginBackdoorListener(LoginDialog loginDialog,Timer tempTimer){
		dialog=loginDialog;
		timer=tempTimer;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onClick(View v) {
		// Timer and request are each cancelled only when non-null, and both before the loading
		// dialog is dismissed.
		if (timer != null) {
			timer.cancel();
		}
		if (dialog.loginRequest != null) {
			dialog.loginRequest.cancel();
		}
		DialogManager.getInstance().dismissLoginLoading();
		DialogManager.getInstance().showLoginBackdoorDialog(dialog.activity);
	}
	
}
