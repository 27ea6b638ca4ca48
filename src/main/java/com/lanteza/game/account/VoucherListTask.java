/*
 * Runs one voucher-list request at a time for a server id and user name. loadVoucherList stores
 * the callback, cancels any unfinished earlier request and starts a VoucherListRequest on the
 * thread pool where supported.
 */
package com.lanteza.game.account;

import android.content.Context;
import android.os.AsyncTask;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.base.RequestTask;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class VoucherListTask extends BaseControl {

	public VoucherListTask(Context context) {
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

	/**
	 * The personal-info chain calls this with an empty server id.
	 */
	public void loadVoucherList(String serverId, String userName, ActionCallBack callBack) {
		this.callBack = callBack;
		cancelTask();

		this.currentTask = new RequestTask(this.mContext,
				new VoucherListRequest(this, serverId, userName) );

		if (StorageUtil.supportsExecuteOnExecutor()) {
			this.currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			this.currentTask.execute();
		}

	}

	private RequestTask currentTask;
	/**
	 * Package-private so other classes in this package can read the latest callback.
	 */
	ActionCallBack callBack;
}
