package com.lanteza.game.dialog2;

import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class BindResultCallback implements ActionCallBack {
	final PhoneBindDialog dialog;

    BindResultCallback(PhoneBindDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

	/**
	 * On status 1 rspMsg must be a String (the phone) or the cast throws. Loading is dismissed whatever
	 * the status.
	 */
	@Override
	public void onActionResult(int status, Object rspMsg) {
		
		DialogManager.getInstance().dismissLoading();
		
		if (status == 1) {
			dialog.showBindStage((String)rspMsg);
		}
	}

}
