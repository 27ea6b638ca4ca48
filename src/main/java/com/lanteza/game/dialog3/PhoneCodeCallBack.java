/*
 * Handles the send-code result for its PhoneCodeDialog: any result code other than 1 resets the
 * countdown view so the user can ask again, while 1 leaves the countdown running.
 */
package com.lanteza.game.dialog3;

import com.lanteza.game.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

class PhoneCodeCallBack implements ActionCallBack {

    final PhoneCodeDialog phoneCodeDialog;

    PhoneCodeCallBack(PhoneCodeDialog phoneCodeDialog) {
        this.phoneCodeDialog = phoneCodeDialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object actionMessage) {
        if (resultCode != 1) {
            phoneCodeDialog.getCodeView.resetCountdown();
        }
    }
}
