package com.lanteza.game.ui;

import android.content.DialogInterface;

/**
 * Clears DialogManager's webDialog slot (the WebDialog) when it closes.
 */
class WebDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager manager;

    WebDismissListener(DialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.dismissWeb();
    }
}
