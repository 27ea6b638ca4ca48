package com.lanteza.game.dialog.popup;

import android.content.Context;

import com.lanteza.game.callback.function.ActionCallBack;

/**
 * The dialog of DialogManager's message slot: dialog2.RealNameLoadingDialog, the real-name check (cancel = real name
 * required before going on).
 */
public class MessageDialog extends com.lanteza.game.dialog2.RealNameLoadingDialog {

    public MessageDialog(Context context, boolean cancel, ActionCallBack callBack) {
        super(context, cancel, callBack);
    }
}
