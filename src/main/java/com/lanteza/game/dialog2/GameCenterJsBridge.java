package com.lanteza.game.dialog2;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Exposed to page scripts as "obj" by GameCenterDialog; it declares no methods.
 */
class GameCenterJsBridge {
    final GameCenterDialog owner;

    GameCenterJsBridge(GameCenterDialog classs) {
        this.owner = classs;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
