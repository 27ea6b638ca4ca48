/*
 * Object that GameCenterDialog exposes to page scripts as "obj"; it holds only its owning dialog.
 */
package com.lanteza.game.dialog2;

import com.rennotia.fixpatch.AntilazyLoad;

class GameCenterJsBridge {
    final GameCenterDialog owner;

    GameCenterJsBridge(GameCenterDialog dialog) {
        this.owner = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
