/*
 * Runs one user-info request at a time for its caller and owns the PersonalInfo that the request
 * fills. loadUserInfo cancels any unfinished request, then starts a UserInfoRequest with the given
 * user info and callback, on the thread pool where supported.
 */
package com.lanteza.game.account;

import android.content.Context;
import android.os.AsyncTask;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.base.RequestTask;
import com.lanteza.game.bean.PersonalInfo;
import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class UserInfoTask extends BaseControl {

	public UserInfoTask(Context context) {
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

	public void loadUserInfo(UserInfo userInfo, ActionCallBack callBack) {
		this.userInfo = userInfo;
		this.callBack = callBack;

		// The info object is made only on the first load. Later loads on the same instance reuse
		// it, so its password stays from that first user info.
		if (this.mPersonalInfo == null) {
			this.mPersonalInfo = new PersonalInfo();
			this.mPersonalInfo.setPassword(this.userInfo.getPassword());
		}

		cancelTask();

		this.currentTask = new RequestTask(this.mContext, new UserInfoRequest(
				this, this.userInfo, this.callBack));

		if (StorageUtil.supportsExecuteOnExecutor()) {
			this.currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			this.currentTask.execute();
		}
	}

	private UserInfo userInfo;
	private RequestTask currentTask;
	private ActionCallBack callBack;
	/**
	 * Package-private so UserInfoRequest can write the server's fields into it.
	 */
	PersonalInfo mPersonalInfo;
}
