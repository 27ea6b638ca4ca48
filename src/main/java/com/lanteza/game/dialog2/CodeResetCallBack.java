/*
 * Reports a verification-code send result back to DeleteAccountDialog: any result code other than
 * 1 resets the countdown on the dialog's get-code button, and code 1 leaves it running.
 */
package com.lanteza.game.dialog2;

import com.lanteza.game.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

class CodeResetCallBack implements ActionCallBack {

	final DeleteAccountDialog dialog;

	CodeResetCallBack(DeleteAccountDialog dialog) {
		this.dialog = dialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int resultCode, Object obj) {
		if (resultCode != 1) {
			this.dialog.getCodeButton.resetCountdown();
		}
	}

}
