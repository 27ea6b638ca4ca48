/*
 * Click handler that abandons an auto login in progress and opens the login backdoor dialog
 * instead. It cancels the timer and the LoginLoader, each only when it is non-null, then replaces
 * the loading dialog with the backdoor dialog.
 */
package com.lanteza.game.storage;

import android.app.Activity;
import android.view.View;

import com.lanteza.game.account.LoginLoader;
import com.lanteza.game.ui.DialogManager;

import java.util.Timer;

final class AutoLoginBackdoorListener implements View.OnClickListener {

    final Timer timer;
    final LoginLoader accountApi;
    final Activity activity;

    AutoLoginBackdoorListener(Timer timer, LoginLoader accountApi, Activity activity) {
        this.timer = timer;
        this.accountApi = accountApi;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Timer.cancel drops scheduled tasks that have not yet run.
        if (this.timer != null) {
            this.timer.cancel();
        }

        if (this.accountApi != null) {
            this.accountApi.cancel();
        }
        DialogManager.getInstance().dismissLoginLoading();
        DialogManager.getInstance().showLoginBackdoorDialog(activity);
    }
}
