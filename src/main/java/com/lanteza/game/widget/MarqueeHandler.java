/*
 * Delivers the marquee's scrolled-out signal on the thread that created the view's handler. A
 * message with arg1 equal to 1 calls the owner's callBack with code 1 and null, if a callback is
 * set.
 */
package com.lanteza.game.widget;

import android.os.Handler;
import android.os.Message;

import com.rennotia.fixpatch.AntilazyLoad;

class MarqueeHandler extends Handler {
    final MarqueeTextView owner;

    MarqueeHandler(MarqueeTextView marqueeTextView){
        this.owner=marqueeTextView;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.arg1 == 1 && owner.callBack != null){
            owner.callBack.onActionResult(1, null);
        }
    }
}
