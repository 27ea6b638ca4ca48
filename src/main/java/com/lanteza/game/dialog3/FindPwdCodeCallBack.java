/*
 * Result of FindPwdByPhoneDialog's send-code request: any code other than 1 resets the countdown
 * so the user can ask again; code 1 leaves it running.
 */
package com.lanteza.game.dialog3;

import com.lanteza.game.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

class FindPwdCodeCallBack implements ActionCallBack{
	final FindPwdByPhoneDialog dialog;

	FindPwdCodeCallBack(FindPwdByPhoneDialog findPwdByPhoneDialog) {
		dialog=findPwdByPhoneDialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int resultCode, Object data) {
		if (resultCode != 1) {
			dialog.countdownView.resetCountdown();
		}
	}
	
}
