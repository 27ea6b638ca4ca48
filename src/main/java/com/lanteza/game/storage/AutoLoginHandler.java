/*
 * Android Handler that starts a login with the stored account and password on every message it
 * receives, ignoring the message contents. It passes itself to AutoLoginActionCallback, which
 * reads its account, password and activity fields if the login result calls for reopening the
 * dialog.
 */
package com.lanteza.game.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lanteza.game.account.LoginLoader;

final class AutoLoginHandler extends Handler {

    final String account;
    final String password;
    final Activity activity;
    final LoginLoader accountApi;

    AutoLoginHandler(LoginLoader accountApi, String account, String password, Activity activity) {
        this.accountApi = accountApi;
        this.account = account;
        this.password = password;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        accountApi.login(account, password, new AutoLoginActionCallback(this));
    }
}
