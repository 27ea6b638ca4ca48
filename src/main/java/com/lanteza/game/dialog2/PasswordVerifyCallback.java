/*
 * Receives the password check started by PhoneBindDialog.verifyPassword. It always dismisses the
 * loading dialog. Status 1 moves the dialog to the phone input stage, and any other status leaves
 * it at the password stage so the password can be entered again.
 */
package com.lanteza.game.dialog2;

import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class PasswordVerifyCallback implements ActionCallBack {
	final PhoneBindDialog dialog;

    PasswordVerifyCallback(PhoneBindDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

	@Override
	public void onActionResult(int status, Object rspMsg) {
		
		DialogManager.getInstance().dismissLoading();
		
		if (status == 1) {
			dialog.showPhoneInput();
		}
	}

}
