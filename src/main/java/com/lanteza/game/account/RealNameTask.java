/*
 * Submits a user's real-name details (user name, ID card number and real name) as one background
 * RequestTask per instance. submitRealName stores the caller's ActionCallBack in callBack, cancels
 * any unfinished earlier task, and then starts a new task built with RealNameCallBack, passing it
 * this object.
 */
package com.lanteza.game.account;

import android.content.Context;
import android.os.AsyncTask;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.base.RequestTask;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class RealNameTask extends BaseControl {
    private RequestTask task;

    ActionCallBack callBack;

    public RealNameTask(Context context) {
        super(context);
        // never executes; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Only an existing, unfinished task gets onCancel, so calling this twice, or before any
     * submit, does nothing more.
     */
    public void cancel() {
        if (null != this.task && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void submitRealName(String userName, String idCard, String realName, ActionCallBack action) {
        this.callBack = action;
        cancel();
        this.task = new RequestTask(mContext, new RealNameCallBack(this, userName, idCard, realName));
        if (StorageUtil.isSupportParallel()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            task.execute(new Void[0]);
        }
    }
}
