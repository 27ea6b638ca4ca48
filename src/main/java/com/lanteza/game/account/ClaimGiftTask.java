/*
 * Starts a background gift-claim request and keeps at most one running per instance. claimGift
 * stores the caller's callback, cancels any unfinished earlier request, then runs a new
 * RequestTask whose work is done by a GiftKeyCallBack built from this task, the user name, the
 * gift id and the server id.
 */
package com.lanteza.game.account;

import android.content.Context;
import android.os.AsyncTask;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.base.RequestTask;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class ClaimGiftTask extends BaseControl {
    public ClaimGiftTask(Context context) {
        super(context);
        // never true; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * A null slot or a finished task is left alone; only an unfinished task is told to cancel.
     */
    public void cancelTask() {
        if (currentTask != null
            && currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            currentTask.onCancel();
        }
    }

    public void claimGift(String userName, String giftId, String serverId, ActionCallBack callBack) {
        // The callback is stored before the old request is cancelled, so the field holds the
        // latest caller's callback.
        this.callBack = callBack;
        cancelTask();
        currentTask = new RequestTask(mContext, new GiftKeyCallBack(this, userName, giftId, serverId));

        if (StorageUtil.supportsExecuteOnExecutor()) {
            currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            currentTask.execute();
        }

    }
    private RequestTask currentTask;
    /**
     * Package-private so other classes in this package can reach the callback from the latest
     * claimGift call.
     */
    ActionCallBack callBack;
}
