/*
 * Starts a password change for a user. changePassword stores the caller's callback, cancels an
 * unfinished earlier request, and runs a new RequestTask wrapping a PasswordChangeCallBack. That
 * callback later reports 1 or 2 through the stored callBack.
 */
package com.lanteza.game.account;

import android.content.Context;
import android.os.AsyncTask;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.base.RequestTask;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class PasswordChangeTask extends BaseControl {

    private RequestTask runningTask;
    /**
     * Read by PasswordChangeCallBack when the response arrives, not when the request is built.
     */
    ActionCallBack callBack;

    public PasswordChangeTask(Context context) {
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


    public void changePassword(String userName, String newPassword, ActionCallBack callBack) {
        this.callBack = callBack;
        cancelTask();
        runningTask = new RequestTask(mContext,new PasswordChangeCallBack(this,userName,newPassword));
        // Uses AsyncTask's shared thread pool when StorageUtil allows it, so the request can run
        // alongside other tasks; otherwise it uses plain execute().
        if (StorageUtil.canExecuteOnExecutor()) {
            runningTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            runningTask.execute();
        }
    }
}
