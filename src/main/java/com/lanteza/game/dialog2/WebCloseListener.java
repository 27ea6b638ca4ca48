/*
 * Closes WebDialog through DialogManager.dismissWeb when its close image is tapped, the same call
 * WebCancelListener makes when the dialog is cancelled.
 */
package com.lanteza.game.dialog2;

import android.view.View;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class WebCloseListener implements android.view.View.OnClickListener {
    final WebDialog dialog;

    WebCloseListener(WebDialog webdialog)
    {
        dialog = webdialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View view)
    {
        DialogManager.getInstance().dismissWeb();
    }
}
