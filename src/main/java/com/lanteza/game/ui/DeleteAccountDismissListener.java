package com.lanteza.game.ui;

import android.content.DialogInterface;

/**
 * Clears DialogManager's deleteAccountDialog slot (the DeleteAccountDialog) when it closes.
 */
class DeleteAccountDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager manager;

    DeleteAccountDismissListener(DialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.dismissDeleteAccount();
    }
}
