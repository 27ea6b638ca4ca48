/*
 * Starts gift list page requests: each loadGiftList call records the callback, cancels an
 * unfinished earlier request and runs a new RequestTask wrapping a GiftListCallBack, which reads
 * callback from this loader.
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
 * @ClassName: GiftListLoader
 * @Description: 礼包信息列表加载
 *
 */
public class GiftListLoader extends BaseControl {
	
	private RequestTask task;
	
	/**
	 * Read by GiftListCallBack when the request finishes; replaced on every load.
	 */
	ActionCallBack callback;
	
	public GiftListLoader(Context context) {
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
	 * @Title: loadGiftList
	 * @Description: 加载礼包列表
	 * @param userName
	 * @param page
	 * @param rows
	 * @return void
	 */
	public void loadGiftList(String userName, int page, int rows, ActionCallBack callBack){
		this.callback = callBack;
		cancelTask();
		task = new RequestTask(mContext, new GiftListCallBack(this, userName, page, rows));
		// Uses the thread pool executor when StorageUtil.supportsExecutor() says so, otherwise
		// plain execute().
		if(StorageUtil.supportsExecutor()){
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}else{
			task.execute();
		}
	}
	
}
