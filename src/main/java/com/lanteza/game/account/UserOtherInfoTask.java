/*
 * Runs one extra-profile request at a time and owns the PersonalInfo that the request fills.
 * loadOtherInfo stores the callback, gives the task a fresh info object, cancels any unfinished
 * request and starts a new UserOtherInfoRequest on the thread pool where supported.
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

public class UserOtherInfoTask extends BaseControl {
    public UserOtherInfoTask(Context context) {
        super(context);
        // never true; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        if (this.currentTask != null
            && this.currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.currentTask.onCancel();
        }
    }

    public void loadOtherInfo(String userName, ActionCallBack callback) {
        this.callBack = callback;
        // A new object per load keeps fields from an earlier user out of this result.
        this.mPersonalInfo = new PersonalInfo();

        cancelTask();

        this.currentTask = new RequestTask(mContext, new UserOtherInfoRequest(this, userName));

        if (StorageUtil.supportsExecuteOnExecutor()) {
            this.currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            this.currentTask.execute();
        }
    }

    private RequestTask currentTask;
    /**
     * The request reads this when its response arrives, rather than having it passed in.
     */
    ActionCallBack callBack;
    PersonalInfo mPersonalInfo;
}
