/*
 * Handles the result of a login started from LoginBackdoorDialog. It always closes the login
 * loading dialog. On any result code other than 1, it shows the backdoor login dialog again so the
 * user can retry.
 */
package com.lanteza.game.dialog3;

import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class BackdoorLoginCallBack implements ActionCallBack{
	final LoginBackdoorDialog dialog;

	BackdoorLoginCallBack(LoginBackdoorDialog loginBackdoorDialog) {
		dialog=loginBackdoorDialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int resultCode, Object data) {
		DialogManager.getInstance().dismissLoginLoading();
		if (resultCode != 1) {
			DialogManager.getInstance().showLoginBackdoorDialog(dialog.activity);
		}
		
	}
	
}
