/*
 * Starts the personal-info update for a user. updatePersonalInfo stores the caller's callback,
 * cancels an unfinished earlier request, and runs a new RequestTask around a PersonalInfoCallBack.
 * That callback reports 1 on success or 2 on failure through the stored callBack.
 */
package com.lanteza.game.account;

import android.content.Context;
import android.os.AsyncTask;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.base.RequestTask;
import com.lanteza.game.bean.PersonalInfo;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class PersonalInfoTask extends BaseControl {

    private RequestTask runningTask;
    /**
     * Shared with PersonalInfoCallBack, which reads it at response time.
     */
    ActionCallBack callBack;

    public PersonalInfoTask(Context context) {
        super(context);
        // never true; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        // Skipped when no request has started yet or when the last one has finished.
        if (this.runningTask != null && this.runningTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.runningTask.onCancel();
        }
    }

    public void updatePersonalInfo(String userName, PersonalInfo info, ActionCallBack callBack) {
        this.callBack = callBack;
        cancelTask();
        runningTask = new RequestTask(mContext,new PersonalInfoCallBack(this,userName,info));
        if (StorageUtil.canExecuteOnExecutor()) {
            runningTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            runningTask.execute();
        }
    }
}
