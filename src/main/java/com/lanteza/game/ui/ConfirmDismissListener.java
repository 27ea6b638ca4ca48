/*
 * Attached by showConfirmDialog on every call. When the confirm dialog closes, onDismiss runs
 * dismissConfirm, whose isShowing check skips a second dismiss, and which nulls the reused
 * confirmDialog field.
 */
package com.lanteza.game.ui;

import android.content.DialogInterface;

import com.rennotia.fixpatch.AntilazyLoad;

class ConfirmDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager manager;

    ConfirmDismissListener(DialogManager manager) {
        this.manager = manager;
        // Never runs; only references AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.dismissConfirm();
    }
}
