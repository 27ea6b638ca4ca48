/*
 * Handles the confirm button in the code stage of PhoneBindDialog. It reads the typed code into
 * the dialog, checks it, shows a loading dialog, and starts a bind request for the dialog's user
 * name and new phone. The result goes to the dialog's bindResultCallback.
 */
package com.lanteza.game.dialog2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lanteza.game.account.BindPhoneTask;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.InputValidator;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class BindConfirmClickListener implements View.OnClickListener {
	final PhoneBindDialog dialog;

    BindConfirmClickListener(PhoneBindDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
	public void onClick(View v) {
        // The code is kept on the dialog, not in a local, so the shared field holds the last code
        // entered.
        dialog.verifyCode = dialog.etSecurity.getText().toString().trim();
        String error;
        // The validator returns an error message, and an empty result means the code passed; on an
        // error only a toast is shown and no request is sent.
        if (!TextUtils.isEmpty(error = InputValidator.validateVerifyCode(dialog.verifyCode))) {
            ToastUtil.showToast(dialog.mContext, error, Toast.LENGTH_SHORT);
            return;
        }
        
        // BindResultCallback dismisses this loading dialog whatever the status.
        DialogManager.getInstance().showLoadingDialog(dialog.mContext, "正在绑定，请稍候...");
        
        
        // Any earlier bind request is cancelled first, so only the newest one reports to
        // bindResultCallback.
        if (dialog.bindRequest != null){
        	dialog.bindRequest.cancelTask();
        }
        dialog.bindRequest = new BindPhoneTask(dialog.mContext);
        // newPhone was set in an earlier stage, by PhoneInputClickListener or the resend button.
        dialog.bindRequest.bindPhoneNumber(dialog.username, dialog.newPhone, dialog.verifyCode, dialog.bindResultCallback);
    }

}
