package com.lanteza.game.ui;

import android.content.DialogInterface;

/**
 * Clears DialogManager's giftKeyDialog slot (the GiftKeyDialog) when it closes.
 */
class DismissListenerFour implements DialogInterface.OnDismissListener {
    final DialogManager manager;

    DismissListenerFour(DialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.dismissGiftKey();
    }
}
