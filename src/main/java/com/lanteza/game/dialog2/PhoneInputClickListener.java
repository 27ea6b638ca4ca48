/*
 * Handles the confirm button in the phone stage of PhoneBindDialog. It reads the number into
 * newPhone and shows tvPhoneError if the number is invalid. It refuses the account's original
 * phone with a toast. Otherwise it sends a verification code and switches the dialog to the code
 * stage.
 */
package com.lanteza.game.dialog2;

import android.view.View;
import android.widget.Toast;

import com.lanteza.game.account.VerifyCodeSender;
import com.lanteza.game.util.InputValidator;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class PhoneInputClickListener implements View.OnClickListener {
	final PhoneBindDialog dialog;

    PhoneInputClickListener(PhoneBindDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }


    @Override
	public void onClick(View v) {
        // Stored on the dialog, because showCodeInput masks it and BindConfirmClickListener binds
        // it.
        dialog.newPhone = dialog.etSecurity.getText().toString().trim();
        if (!InputValidator.isPhone(dialog.newPhone)) {
            // An invalid number only shows the error text; no request is sent and the stage stays
            // the same.
            dialog.tvPhoneError.setVisibility(View.VISIBLE);
        } else {
            dialog.tvPhoneError.setVisibility(View.GONE);

            // This is an exact string match against the trimmed input, so the same number written
            // differently gets through.
            if (dialog.newPhone.equals(dialog.originalPhone)) {
                ToastUtil.showToast(dialog.mContext, "此手机已绑定到该帐号", Toast.LENGTH_SHORT);
                return;
            }

            // Cancel an earlier send so only one request reports to sendCodeCallback.
            if (dialog.sendCodeRequest != null) {
                dialog.sendCodeRequest.cancelTask();
            }

            dialog.sendCodeRequest = new VerifyCodeSender(dialog.mContext);
            dialog.sendCodeRequest.sendVerifyCode(dialog.newPhone, dialog.sendCodeCallback);

            // The code stage is shown right away without waiting for BindSendCodeCallback.
            dialog.showCodeInput();
        }
    }

}
