package com.lanteza.game.task;

import android.content.Context;

import com.lanteza.game.base.RequestTask;
import com.lanteza.game.callback.function.RequestCallBack;

/** The request task of the pay centre's buildOrder call; it works as base.RequestTask does. */
public class PayRequestTask extends RequestTask {

    public PayRequestTask(Context context, RequestCallBack callback) {
        super(context, callback);
    }
}
