/*
 * Click listener for a ConfirmDialog that closes it through the shared DialogManager singleton
 * instead of through the dialog object itself.
 */
package com.lanteza.game.dialog2;

import android.view.View;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Calls DialogManager.dismissConfirm() whichever view was clicked.
 */
class ConfirmCancelListener implements View.OnClickListener {
    final ConfirmDialog owner;

    ConfirmCancelListener(ConfirmDialog dialog) {
        this.owner = dialog;
        // Boolean.FALSE unboxes to false, so this never runs; it only makes the class refer to
        // AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View view) {
        DialogManager.getInstance()
                .dismissConfirm();
    }
}
