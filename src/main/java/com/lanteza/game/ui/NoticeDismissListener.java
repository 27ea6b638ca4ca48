package com.lanteza.game.ui;

import android.content.DialogInterface;

/**
 * Clears DialogManager's noticeDialog slot (the NoticeDialog) when it closes.
 */
class NoticeDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager manager;

    NoticeDismissListener(DialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.dismissNotice();
    }
}
