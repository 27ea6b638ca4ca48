/*
 * Uploads a Bitmap and hands the resulting photo URL to a caller. uploadPhoto stores the callback,
 * cancels an unfinished earlier upload, and starts an UploadTask with a PhotoUploadCallBack. That
 * callback reads callBack and mContext from this object when the upload reports back.
 */
package com.lanteza.game.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.task.UploadTask;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class PhotoUploadTask extends BaseControl {


    private UploadTask uploadTask;
    ActionCallBack callBack;

    public PhotoUploadTask(Context context) {
        super(context);
        // never true; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        // The upload is stopped through UploadTask.cancel(), where the request-based tasks in this
        // package call onCancel().
        if (uploadTask != null && uploadTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.uploadTask.cancel();
        }
    }


    public void uploadPhoto(Bitmap bitmap, ActionCallBack callBack) {
        this.callBack = callBack;
        cancelTask();
        uploadTask = new UploadTask(mContext, bitmap, new PhotoUploadCallBack(this));
        if (StorageUtil.canExecuteOnExecutor()) {
            uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            uploadTask.execute();
        }
    }
}
