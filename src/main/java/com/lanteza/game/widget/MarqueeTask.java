/*
 * Timer tick for MarqueeTextView. It runs on the Timer's background thread, advances the text one
 * step and requests a redraw through postInvalidate, which may be called off the UI thread.
 */
package com.lanteza.game.widget;

import com.rennotia.fixpatch.AntilazyLoad;

import java.util.TimerTask;

class MarqueeTask extends TimerTask {
    final MarqueeTextView owner;

    MarqueeTask(MarqueeTextView marqueeTextView) {
        owner=marqueeTextView;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void run() {
        owner.scrollStep();
        owner.postInvalidate();
    }
}
