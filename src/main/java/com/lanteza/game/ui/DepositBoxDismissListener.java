package com.lanteza.game.ui;

import android.content.DialogInterface;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Clears the manager's deposit box slot when that dialog closes, so the next show builds a fresh
 * one.
 */
class DepositBoxDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager manager;

    DepositBoxDismissListener(DialogManager manager) {
        this.manager = manager;
        // Never runs; only references AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.dismissDepositBox();
    }
}
