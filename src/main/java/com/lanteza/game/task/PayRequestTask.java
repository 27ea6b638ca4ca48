package com.lanteza.game.task;

import android.content.Context;

import com.lanteza.game.base.ResultException;
import com.lanteza.game.base.RequestTask;
import com.lanteza.game.callback.function.RequestCallBack;

/**
 * The request task of the pay centre's buildOrder call. It runs as base.RequestTask does, but
 * reports in the pay codes PayControl reads: 5 paid/order built, 6 failed, 3 cancelled or no network.
 */
public class PayRequestTask extends RequestTask {

    public PayRequestTask(Context context, final RequestCallBack callback) {
        super(context, new RequestCallBack() {
            public void onPreExecute() {
                callback.onPreExecute();
            }

            public void onResponse(int status, String msg, Object result) {
                callback.onResponse(status == 1 ? 5 : status == 2 ? 6 : 3, msg, result);
            }

            public Object doInBackground() throws ResultException {
                return callback.doInBackground();
            }
        });
    }
}
