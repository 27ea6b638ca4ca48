package com.lanteza.game.ui;

import android.content.DialogInterface;

/**
 * Clears DialogManager's noticeDialog slot (the NoticeDialog) when it closes.
 */
class DismissListenerFive implements DialogInterface.OnDismissListener {
    final DialogManager manager;

    DismissListenerFive(DialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.dismissNotice();
    }
}
