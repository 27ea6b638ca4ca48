/*
 * TimerTask that, when the timer fires, sends an empty message with what = 1 to the given handler
 * and then stops the owning timer.
 */
package com.lanteza.game.storage;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

final class DelayedSendTask extends TimerTask {

    final Handler handler;
    final Timer timer;

    DelayedSendTask(Handler handler, Timer timer) {
        this.handler = handler;
        this.timer = timer;
    }

    @Override
    public void run() {
        this.handler.sendEmptyMessage(1);
        // 只执行一次，结束计时线程
        this.timer.cancel();
    }
}
