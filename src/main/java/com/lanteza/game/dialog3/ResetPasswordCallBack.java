package com.lanteza.game.dialog3;

import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class ResetPasswordCallBack implements ActionCallBack {

    final ResetPasswordDialog resetDialog;

    ResetPasswordCallBack(ResetPasswordDialog resetDialog) {
        this.resetDialog = resetDialog;
        // Boolean.FALSE unboxes to false, so this body never runs.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object actionMessage) {
        DialogManager.getInstance().dismissLoading();
        String userName = resetDialog.userName;
        // Only code 1 stores the password, closes the reset dialog and logs in. The password is
        // reread from the box at result time and trimmed as in submit.
        if (resultCode == 1) {
            resetDialog.password = resetDialog.passwordEdit.getText().toString().trim();
            DialogManager.getInstance().dismissResetPassword();
            LoginManager.login(resetDialog.activity, userName, resetDialog.password);
        }
    }
}
