/*
 * Pairs one GiftDetail with the inherited ResultWrapper status fields; getData returns whatever
 * setData last stored, or null if it was never called.
 */
package com.lanteza.game.bean.response;

import com.lanteza.game.bean.GiftDetail;
import com.rennotia.fixpatch.AntilazyLoad;

public class GiftKeyResponse extends ResultWrapper {

    public GiftKeyResponse() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public GiftDetail getData() {
        return data;
    }

    public void setData(GiftDetail data) {
        this.data = data;
    }

    private GiftDetail data;
}
