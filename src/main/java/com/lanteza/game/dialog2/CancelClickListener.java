/*
 * Handles the cancel row of PhotoSelectDialog. It closes the dialog through DialogManager and
 * never calls the choose-photo callback, so neither camera nor gallery is reported.
 */
package com.lanteza.game.dialog2;

import android.view.View;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class CancelClickListener implements View.OnClickListener {
	final PhotoSelectDialog dialog;

    CancelClickListener(PhotoSelectDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }



    @Override
	public void onClick(View v) {
        DialogManager.getInstance().dismissChoosePhoto();
    }
}
