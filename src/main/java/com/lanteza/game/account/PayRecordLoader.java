/*
 * Loads one page of pay records per call: loadRecordPage stores the callback, cancels an
 * unfinished earlier task and runs a RequestTask wrapping a PayRecordRequest built from this
 * loader, the user name, page and rows.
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
 * @ClassName: PayRecordLoader
 * @Description: 充值记录分页加载
 *
 */
public class PayRecordLoader extends BaseControl {
	
	private RequestTask task;
	
	/**
	 * Replaced on each load; package-visible, unlike task.
	 */
	ActionCallBack callback;
	
	public PayRecordLoader(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	public void cancelTask(){
		if(null != task && task.getStatus() != AsyncTask.Status.FINISHED){
			task.onCancel();
		}
	}
	/**
	 * @Title: loadRecordPage
	 * @Description: 分页加载数据
	 * @param userName
	 * @param page
	 * @param rows
	 * @return void
	 */
	public void loadRecordPage(String userName, int page, int rows, ActionCallBack callBack){
		this.callback = callBack;
		cancelTask();
		task = new RequestTask(mContext, new PayRecordRequest(this, userName, page, rows));
		// Uses the thread pool executor where StorageUtil.supportsExecutor() allows, otherwise
		// execute().
		if(StorageUtil.supportsExecutor()){
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}else{
			task.execute();
		}
	}
	
}
