/*
 * Click listener on LoginBackdoorDialog's logging-in view that abandons the running login and
 * opens LoginBackdoorDialog again for the same activity.
 */
package com.lanteza.game.dialog3;

import android.view.View;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Timer;

class BackdoorReopenListener implements View.OnClickListener{
	final LoginBackdoorDialog dialog;
	final Timer timer;

	BackdoorReopenListener(LoginBackdoorDialog loginBackdoorDialog,Timer tempTimer) {
		dialog=loginBackdoorDialog;
		timer=tempTimer;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onClick(View view) {
		// Timer, then request, are stopped before the loading dialog closes; either may be null
		// and is then skipped.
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
