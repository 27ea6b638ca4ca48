/*
 * Removes the top tip through FloatWindowManager on any result, ignoring the code and attached
 * data the marquee passes back.
 */
package com.lanteza.game.floatview;

import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.ui.FloatWindowManager;

/**
 * 当文字跑完结束后关闭提示
 */

class TopWarnCallback implements ActionCallBack {
    final TopWarnFloatView owner;

    TopWarnCallback(TopWarnFloatView floatView) {
        this.owner = floatView;
    }

    public void onActionResult(int code, Object attachData) {
        FloatWindowManager.getInstance().removeTip();
    }
}
