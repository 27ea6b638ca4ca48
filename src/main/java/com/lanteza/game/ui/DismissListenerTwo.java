package com.lanteza.game.ui;

import android.content.DialogInterface;

/**
 * Clears DialogManager's webDialog slot (the WebDialog) when it closes.
 */
class DismissListenerTwo implements DialogInterface.OnDismissListener {
    final DialogManager manager;

    DismissListenerTwo(DialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.dismissWeb();
    }
}
