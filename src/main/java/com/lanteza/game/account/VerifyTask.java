/*
 * Starts a phone-code verification. verify stores the caller's callback, cancels an unfinished
 * earlier request, and runs a new RequestTask around a VerifyCallBack. That callback later reports
 * 1 with the server's ResultWrapper, or 2 with null, through the stored callback.
 */
package com.lanteza.game.account;

import android.content.Context;
import android.os.AsyncTask;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.base.RequestTask;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class VerifyTask extends BaseControl {



    private RequestTask runningTask;
    /**
     * Read by VerifyCallBack when the response arrives; each verify call replaces it.
     */
    ActionCallBack callBack;

    public VerifyTask(Context context) {
        super(context);
        // never true; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        // runningTask is null before the first verify call, and finished tasks are left alone.
        if (this.runningTask != null && this.runningTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.runningTask.onCancel();
        }
    }

    public void verify(String phone, String code, ActionCallBack callBack) {
        this.callBack = callBack;
        cancelTask();

        runningTask = new RequestTask(mContext, new VerifyCallBack(this, phone, code));

        if (StorageUtil.canExecuteOnExecutor()) {
            runningTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            runningTask.execute();
        }
    }
}
