/*
 * Click listener that GameCenterDialog sets on its close icon. It keeps the dialog in owner, but
 * closing is left to the DialogManager singleton.
 */
package com.lanteza.game.dialog2;

import android.view.View;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Calls DialogManager.dismissGameCenter() whichever view was clicked.
 */
class GameCenterCloseListener implements View.OnClickListener {
    final GameCenterDialog owner;

    GameCenterCloseListener(GameCenterDialog dialog) {
        this.owner = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View view) {
        DialogManager.getInstance()
                .dismissGameCenter();
    }
}
