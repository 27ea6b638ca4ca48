/*
 * Sends WebDialog's cancel event to DialogManager.dismissWeb, the same call WebCloseListener makes
 * for the close image, so both exits close the dialog through the manager.
 */
package com.lanteza.game.dialog2;

import android.content.DialogInterface;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class WebCancelListener implements android.content.DialogInterface.OnCancelListener {
    final WebDialog dialog;

    WebCancelListener(WebDialog webdialog)
    {
        dialog = webdialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        DialogManager.getInstance().dismissWeb();
    }
}
