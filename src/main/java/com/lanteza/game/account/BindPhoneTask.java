/*
 * Starts the phone-binding request and keeps the state its BindPhoneCallBack reads back.
 * bindPhoneNumber stores the caller's callback and the phone number, cancels an unfinished earlier
 * request, and then builds and runs a new RequestTask. The callback later reports 1 with bindPhone
 * or 2 with null.
 */
package com.lanteza.game.account;

import android.content.Context;
import android.os.AsyncTask;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.base.RequestTask;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class BindPhoneTask extends BaseControl {

    /**
     * Number handed back to callBack on success; it is set before the request starts.
     */
    String bindPhone;
    private RequestTask runningTask;
    ActionCallBack callBack;

    public BindPhoneTask(Context context) {
        super(context);
        // never true; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        // Nothing is cancelled on the first call, when runningTask is null, or once the last task
        // has finished.
        if (this.runningTask != null && this.runningTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.runningTask.onCancel();
        }
    }

    public void bindPhoneNumber(String userName, String phone, String code, ActionCallBack callBack) {
        this.callBack = callBack;
        this.bindPhone = phone;
        cancelTask();
        runningTask = new RequestTask(mContext, new BindPhoneCallBack(this, userName, phone, code));
        if (StorageUtil.canExecuteOnExecutor()) {
            runningTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            runningTask.execute();
        }
    }
}
