/*
 * Runs the account lookup by phone and code, keeping at most one request running. queryUserNames
 * stores the callback, cancels any unfinished earlier request and starts a new UserNameListRequest
 * on the thread pool where supported.
 */
package com.lanteza.game.account;

import android.content.Context;
import android.os.AsyncTask;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.base.RequestTask;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class UserNameListTask extends BaseControl {
	public UserNameListTask(Context context) {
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
		if (this.currentTask != null
				&& this.currentTask.getStatus() != AsyncTask.Status.FINISHED) {
			this.currentTask.onCancel();
		}
	}

	public void queryUserNames(String phone, String code, ActionCallBack callBack) {
        this.callBack = callBack;
		cancelTask();

		this.currentTask = new RequestTask(this.mContext,
				new UserNameListRequest(this, phone, code) );

		if (StorageUtil.supportsExecuteOnExecutor()) {
			this.currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			this.currentTask.execute();
		}

	}

	private RequestTask currentTask;
	/**
	 * Package-private because UserNameListRequest reads it when its response arrives.
	 */
	ActionCallBack callBack;
}
