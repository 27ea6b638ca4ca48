/*
 * Starts a voucher redemption and keeps the caller's callback in a package-visible field.
 * redeemVoucher stores the callback and cancels an unfinished earlier request. It then runs a new
 * RequestTask wrapping an ExchangeCallBack built from this task and the code.
 */
package com.lanteza.game.account;

import android.content.Context;
import android.os.AsyncTask;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.base.RequestTask;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Redeems a voucher code through ExchangeCallBack. Only one request runs per instance.
 */
public class RedeemVoucherTask extends BaseControl {

    private RequestTask runningTask;
    /**
     * Package-visible so a callback in this package can reach it; each redeemVoucher call
     * overwrites it.
     */
    ActionCallBack callBack;


    public RedeemVoucherTask(Context context) {
        super(context);
        // never true; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        if (this.runningTask != null && this.runningTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.runningTask.onCancel();
        }
    }

    public void redeemVoucher(String code, ActionCallBack callBack) {
        this.callBack = callBack;
        cancelTask();
        runningTask = new RequestTask(mContext, new ExchangeCallBack(this, code));
        // Uses the thread pool executor when StorageUtil allows it, otherwise plain execute().
        if (StorageUtil.canExecuteOnExecutor()) {
            this.runningTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            this.runningTask.execute();
        }
    }
}
