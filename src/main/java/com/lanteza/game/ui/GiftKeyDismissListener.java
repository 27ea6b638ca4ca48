package com.lanteza.game.ui;

import android.content.DialogInterface;

/**
 * Clears DialogManager's giftKeyDialog slot (the GiftKeyDialog) when it closes.
 */
class GiftKeyDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager manager;

    GiftKeyDismissListener(DialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.dismissGiftKey();
    }
}
