/*
 * Handles the result of a registration started from LoginBackdoorDialog. It always closes the
 * loading dialog, and dismisses the backdoor dialog only when the code is 1. On other codes the
 * form stays open for correction.
 */
package com.lanteza.game.dialog3;

import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class BackdoorRegisterCallBack implements ActionCallBack{
	final LoginBackdoorDialog dialog;

	BackdoorRegisterCallBack(LoginBackdoorDialog loginBackdoorDialog) {
		dialog=loginBackdoorDialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int resultCode, Object data) {
		DialogManager.getInstance().dismissLoading();
		if (resultCode == 1) {
			DialogManager.getInstance().dismissLoginBackdoor();
		}
	}
	
	
}
