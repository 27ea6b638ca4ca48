package com.lanteza.game.dialog2;

import android.view.View;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Calls DialogManager.dismissConfirm() whichever view was clicked.
 */
class ServiceClickListener implements View.OnClickListener {
    final ConfirmDialog owner;

    ServiceClickListener(ConfirmDialog classs) {
        this.owner = classs;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View view) {
        DialogManager.getInstance()
                .dismissConfirm();
    }
}
