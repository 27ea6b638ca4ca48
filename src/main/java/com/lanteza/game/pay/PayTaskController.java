/*
 * Runs one PayRequestTask at a time for PayControl. startPay records the callback, stops any
 * unfinished earlier task and starts a new one; its PayTaskCallback reads this controller's
 * callback field when it responds.
 */
package com.lanteza.game.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.bean.PayInfoWrapper;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.task.PayRequestTask;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class PayTaskController extends BaseControl {

	ActionCallBack callback;

	private PayRequestTask task;
	
	public PayTaskController(Context c) {
		super(c);
		// never runs; keeps a reference to the patch loader class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	
	public void cancel () {
		if (task != null) {
			// A finished task is left alone; only one still pending or running gets onCancel.
			if (task.getStatus() != AsyncTask.Status.FINISHED) {
				task.onCancel();
			}
		}
	}

	public void startPay (PayInfoWrapper payInfo, Class<?> responseType, ActionCallBack callback) {
		this.callback = callback;
        cancel();
        task = new PayRequestTask(mContext, new PayTaskCallback(this,responseType,payInfo));
        // Uses the shared thread pool when StorageUtil allows it, otherwise the task's default
        // execute path.
        if (StorageUtil.canUseThreadPool()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
	}

}
