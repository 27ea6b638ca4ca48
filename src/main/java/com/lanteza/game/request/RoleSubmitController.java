/*
 * Runs one role-submission request at a time. submitRoleInfo stores the caller's callback, cancels
 * an unfinished earlier RequestTask and starts a new one with RoleSubmitCallback, which reports
 * through this controller's callback field.
 */
package com.lanteza.game.request;

import android.content.Context;
import android.os.AsyncTask;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.base.RequestTask;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class RoleSubmitController extends BaseControl {

    private RequestTask task;

    /**
     * Package-private so RoleSubmitCallback can read it when the response arrives; a later
     * submitRoleInfo call replaces it, and null means no result is delivered.
     */
    ActionCallBack callback;

    public RoleSubmitController(Context context) {
        super(context);
        // never runs; keeps a reference to the patch loader class
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }


    public void cancel() {
        if (task != null) {
            if (task.getStatus() != AsyncTask.Status.FINISHED) {
                task.onCancel();
            }
        }
    }

    public void submitRoleInfo(String serverName, String serverId, String roleName, String playerId, String extra,ActionCallBack callback) {
        this.callback = callback;
        cancel();
        task = new RequestTask(mContext, new RoleSubmitCallback(this, serverName, serverId,roleName,playerId,extra));
        // Pool execution only when StorageUtil allows it.
        if (StorageUtil.canUseThreadPool()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

}
