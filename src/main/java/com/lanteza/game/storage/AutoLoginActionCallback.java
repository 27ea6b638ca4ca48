/*
 * Completes the delayed auto-login. It always dismisses the loading dialog, and for any result
 * code other than 1 it reopens the login dialog in the handler's activity, prefilled with the
 * handler's account and password.
 */
package com.lanteza.game.storage;

import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.ui.DialogManager;

class AutoLoginActionCallback implements ActionCallBack {
    final AutoLoginHandler handler;

    AutoLoginActionCallback(AutoLoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onActionResult(int resultCode, Object result) {
        DialogManager.getInstance().dismissLoginLoading();
        if (resultCode != 1) {
            DialogManager.getInstance().showLoginDialog(handler.activity, handler.account, handler.password);
        }
    }
}
