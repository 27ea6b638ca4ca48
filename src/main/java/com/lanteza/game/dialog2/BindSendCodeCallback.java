/*
 * Receives the result of a verification code request from PhoneBindDialog. Status 1 restarts the
 * countdown on the resend button and makes it visible; any other status resets the countdown.
 */
package com.lanteza.game.dialog2;

import android.view.View;

import com.lanteza.game.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

class BindSendCodeCallback implements ActionCallBack {
	final PhoneBindDialog dialog;

    BindSendCodeCallback(PhoneBindDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }



	@Override
	public void onActionResult(int status, Object rspMsg) {
		if (status == 1) {
			// The dialog's click handler already started the countdown before sending, so on
			// success it is started again here.
			dialog.btnGetCodeAgain.startCountdown();
            dialog.btnGetCodeAgain.setVisibility(View.VISIBLE);
		}else{
			dialog.btnGetCodeAgain.resetCountdown();
		}
	}
}
