/*
 * Starts notice requests one at a time: loadNotice saves the callback, cancels an earlier task
 * that has not finished and runs a new RequestTask with a NoticeCallBack for the given user name.
 * Passing a null callback makes a successful result open a dialog.
 */
package com.lanteza.game.account;

import android.content.Context;
import android.os.AsyncTask;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.base.RequestTask;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * @ClassName: NoticeLoader
 * @Description: 公告地址请求
 *
 */
public class NoticeLoader extends BaseControl {
	
	private RequestTask task;
	
	ActionCallBack callback;
	
	public NoticeLoader(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	public void cancelTask(){
		if(null != task && task.getStatus() != AsyncTask.Status.FINISHED){
			// A task that has reached FINISHED is left alone.
			task.onCancel();
		}
	}
	/**
	 * @Title: loadNotice
	 * @Description: 公告地址请求
	 * @param userName
	 * @return void
	 */
	public void loadNotice(String userName, ActionCallBack callBack){
		this.callback = callBack;
		cancelTask();
		task = new RequestTask(mContext, new NoticeCallBack(this, userName));
		if(StorageUtil.supportsExecutor()){
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}else{
			task.execute();
		}
	}
	
}
