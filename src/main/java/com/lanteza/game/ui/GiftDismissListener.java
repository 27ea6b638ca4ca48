package com.lanteza.game.ui;

import android.content.DialogInterface;

/**
 * Clears DialogManager's giftDialog slot (the GiftDialog) when it closes.
 */
class GiftDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager manager;

    GiftDismissListener(DialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.dismissGift();
    }
}
