/*
 * Handles the close button of CancelPayDialog by asking DialogManager to dismiss it. Reporting to
 * the dialog's callback happens in the dialog when its window detaches, not here.
 */
package com.lanteza.game.dialog2;

import android.view.View;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class CancelPayCloseListener implements View.OnClickListener {
	final CancelPayDialog dialog;

    CancelPayCloseListener(CancelPayDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
	public void onClick(View v) {
		DialogManager.getInstance().dismissCancelPay();
	}
	
}
