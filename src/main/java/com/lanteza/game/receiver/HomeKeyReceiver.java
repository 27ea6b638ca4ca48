package com.lanteza.game.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanteza.game.ui.FloatWindowManager;

/**
 * Closes the floating windows when the user presses home or opens recent apps, so they do not
 * float over other apps; the game's next showSdkFloatWindow brings them back.
 */
public class HomeKeyReceiver extends BroadcastReceiver {
    private static HomeKeyReceiver instance;

    public static HomeKeyReceiver getExistingInstance() {
        return instance;
    }

    public static HomeKeyReceiver getInstance() {
        if (instance == null) {
            instance = new HomeKeyReceiver();
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                FloatWindowManager.getInstance().removeAll();
            }
        }
    }
}
