package com.lanteza.game.storage;

import android.os.Handler;

import java.util.TimerTask;

final class DelayedSendTask extends TimerTask {

    final Handler handler;

    DelayedSendTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.sendEmptyMessage(1);
    }
}
