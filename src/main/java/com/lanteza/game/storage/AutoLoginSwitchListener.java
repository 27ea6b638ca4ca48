/*
 * Click handler that abandons an auto login in progress and lets the user log in by hand. It
 * cancels the timer and the LoginLoader, each only when it is non-null, closes the loading dialog,
 * and opens the login dialog with the stored account and password.
 */
package com.lanteza.game.storage;

import android.app.Activity;
import android.view.View;

import com.lanteza.game.account.LoginLoader;
import com.lanteza.game.ui.DialogManager;

import java.util.Timer;

final class AutoLoginSwitchListener implements View.OnClickListener {

    final Timer timer;
    final LoginLoader accountApi;
    final Activity activity;
    final String account;
    final String password;

    AutoLoginSwitchListener(Timer timer, LoginLoader accountApi, Activity activity, String account, String password) {
        this.timer = timer;
        this.accountApi = accountApi;
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onClick(View view) {
        // Timer.cancel drops tasks not yet run; a task already running finishes.
        if (this.timer != null) {
            this.timer.cancel();
        }

        if (this.accountApi != null) {
            this.accountApi.cancel();
        }
        DialogManager.getInstance().dismissLoginLoading();
        // Runs only after both cancels, so the login dialog opens once the timer and loader are
        // stopped.
        DialogManager.getInstance().showLoginDialog(activity,account,password);
    }
}
