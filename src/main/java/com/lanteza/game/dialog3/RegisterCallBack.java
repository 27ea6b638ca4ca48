package com.lanteza.game.dialog3;

import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class RegisterCallBack implements ActionCallBack{

    final RegisterDialog registerDialog;

    RegisterCallBack(RegisterDialog registerDialog) {
        this.registerDialog = registerDialog;
        // Boolean.FALSE unboxes to false, so this body never runs.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object actionMessage) {
        // The loading dialog closes on every result. Only code 1 clears the saved real name and
        // closes the register dialog; otherwise the form stays open.
        DialogManager.getInstance().dismissLoading();
        if (resultCode==1){
            LoginManager.clearSavedRealName();
            DialogManager.getInstance().dismissRegister();
        }
    }
}
