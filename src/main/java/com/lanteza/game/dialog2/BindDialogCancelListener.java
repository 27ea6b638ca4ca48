package com.lanteza.game.dialog2;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Runs when the dialog is cancelled and mirrors the back button: close the list, then pass on the
 * bound phone only if binding finished.
 */
class BindDialogCancelListener implements DialogInterface.OnCancelListener {
	final PhoneBindDialog dialog;

    BindDialogCancelListener(PhoneBindDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

	@Override
	public void onCancel(DialogInterface dialog) {
		DialogManager.getInstance().dismissPhoneBind();
        if (!TextUtils.isEmpty(this.dialog.boundPhone)) {
            DialogManager.getInstance().updateBindPhone(this.dialog.boundPhone);
        }
	}
	

}
