package com.lanteza.game.ui;

import android.content.DialogInterface;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Attached to the persistent ExitPayDialog. It clears the same exitPayDialog slot that
 * ExitPayDismissListener clears.
 */
class PersistentExitPayDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager manager;

    PersistentExitPayDismissListener(DialogManager manager) {
        this.manager = manager;
        // Never runs; only references AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.dismissExitPay();
    }
}
