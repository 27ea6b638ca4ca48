/*
 * Loads the payment channel list: loadPayList keeps the callback for PayListCallBack to read,
 * cancels an unfinished earlier task, and starts a new RequestTask on the thread pool executor
 * when StorageUtil.supportsExecutor() allows, otherwise with execute().
 */
package com.lanteza.game.account;

import android.content.Context;
import android.os.AsyncTask;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.base.RequestTask;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class PayListLoader extends BaseControl {
	
	private RequestTask task;
	
	ActionCallBack callback;
	
	public PayListLoader(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	public void cancelTask(){
		//取消之前的任务
		if(null != task && task.getStatus() != AsyncTask.Status.FINISHED){
			task.onCancel();
		}
	}
	
	/**
	 * @Title: loadPayList
	 * @Description: 加载支付列表
	 * @param userName
	 * @param callBack
	 * @return void
	 */
	public void loadPayList(String userName, ActionCallBack callBack){
		// The callback is stored before the new task starts, since PayListCallBack reaches it
		// through this loader rather than holding its own copy.
		this.callback = callBack;
		//取消之前的任务
		cancelTask();
		task = new RequestTask(mContext, new PayListCallBack(this, userName));
		if(StorageUtil.supportsExecutor()){
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}else{
			task.execute();
		}
	}
	
}
