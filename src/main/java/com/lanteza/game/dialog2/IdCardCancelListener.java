/*
 * Runs when the loading dialog shown during a real-name submission is cancelled: it closes that
 * loading dialog through DialogManager and cancels IdCardDialog's pending RealNameTask, if one has
 * been created.
 */
package com.lanteza.game.dialog2;

import android.content.DialogInterface;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class IdCardCancelListener implements android.content.DialogInterface.OnCancelListener {
    final IdCardDialog dialog;

    IdCardCancelListener(IdCardDialog idcarddialog)
    {
        dialog = idcarddialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        DialogManager.getInstance().dismissLoading();
        if(dialog.verifyRequest != null)
            dialog.verifyRequest.cancel();
    }
}
