package com.lanteza.game.dialog3;

import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class SetPasswordCallBack implements ActionCallBack{

    final SetPasswordDialog setPasswordDialog;

    SetPasswordCallBack(SetPasswordDialog setPasswordDialog) {
        this.setPasswordDialog = setPasswordDialog;
        // Boolean.FALSE unboxes to false, so this body never runs.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object actionMessage) {
        // Loading always closes. The set-password dialog closes only on code 1, so the form stays open
        // for another try.
        DialogManager.getInstance().dismissLoading();
        if(resultCode==1){
            DialogManager.getInstance().dismissSetPassword();
        }
    }
}
