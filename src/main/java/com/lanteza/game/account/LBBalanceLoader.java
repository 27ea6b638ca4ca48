/*
 * Runs one coin balance query at a time: loadLBBalance stores the callback, cancels any unfinished
 * earlier task and starts a new RequestTask with an LBBalanceLoadCallBack. BalanceInfoLoader
 * drives it as the first step of its chained balance load.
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
 * @ClassName: LBBalanceLoader
 * @Description: 余额查询
 *
 */
public class LBBalanceLoader extends BaseControl {

	private RequestTask task;
	
	/**
	 * Shared with LBBalanceLoadCallBack, which reads it when the result arrives.
	 */
	ActionCallBack callback;
	
	public LBBalanceLoader(Context context) {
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
	 * @Title: loadLBBalance
	 * @Description: 查询用户乐币余额
	 * @param userName
	 * @return void
	 */
	public void loadLBBalance(String userName, ActionCallBack callBack){
		this.callback = callBack;
		cancelTask();
		task = new RequestTask(mContext, new LBBalanceLoadCallBack(this, userName));
		if(StorageUtil.supportsExecutor()){
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}else{
			task.execute();
		}
	}
	
}
