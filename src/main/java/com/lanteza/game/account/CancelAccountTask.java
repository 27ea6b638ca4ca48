/*
 * Starts the account-deletion request and holds the inputs CancelAccountCallBack reads.
 * cancelAccount stores the code, password and callback, then cancels an unfinished earlier
 * request. It runs a new RequestTask on the thread pool executor when StorageUtil allows it, or
 * with plain execute() otherwise.
 */
package com.lanteza.game.account;

import android.content.Context;
import android.os.AsyncTask;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.base.RequestTask;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class CancelAccountTask extends BaseControl {

    private RequestTask runningTask;
    ActionCallBack callBack;
    /**
     * Read by CancelAccountCallBack during the background call, so they must be set before the
     * request starts.
     */
    String code, password;

    public CancelAccountTask(Context context) {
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

    public void cancelAccount(String code, String password, ActionCallBack callBack) {
        this.code = code;
        this.password = password;
        this.callBack = callBack;
        cancelTask();

        runningTask = new RequestTask(mContext, new CancelAccountCallBack(this));
        if (StorageUtil.canExecuteOnExecutor()) {
            runningTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            runningTask.execute();
        }
    }
}
