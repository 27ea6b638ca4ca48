/*
 * Wraps a single GameGiftList object, not a list, in the ResultWrapper status envelope; getData
 * returns null when no value was set.
 */
package com.lanteza.game.bean.response;

import com.lanteza.game.bean.GameGiftList;
import com.rennotia.fixpatch.AntilazyLoad;

public class GameGiftListResponse extends ResultWrapper{

    public GameGiftListResponse() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public GameGiftList getData() {
        return data;
    }

    public void setData(GameGiftList data) {
        this.data = data;
    }

    private GameGiftList data;
}
