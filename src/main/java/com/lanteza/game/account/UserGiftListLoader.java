/*
 * Loads the gifts a user owns: loadUserGiftList saves the callback, cancels a still-running
 * earlier task and runs a new RequestTask with a UserGiftListCallBack, which reads the callback
 * back from this loader.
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
 * @ClassName: UserGiftListLoader
 * @Description: 用户礼包信息加载
 *
 */
public class UserGiftListLoader extends BaseControl {
	
	private RequestTask task;
	
	ActionCallBack callback;
	
	public UserGiftListLoader(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	public void cancelTask(){
		// Only a task that has not reached FINISHED is cancelled, so calling this before any load,
		// or after a load ends, does nothing.
		if(null != task && task.getStatus() != AsyncTask.Status.FINISHED){
			task.onCancel();
		}
	}
	/**
	 * @Title: loadUserGiftList
	 * @Description: 加载用户拥有礼包列表
	 * @param userName
	 * @return void
	 */
	public void loadUserGiftList(String userName, ActionCallBack callBack){
		this.callback = callBack;
		cancelTask();
		task = new RequestTask(mContext, new UserGiftListCallBack(this, userName));
		if(StorageUtil.supportsExecutor()){
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}else{
			task.execute();
		}
	}
	
}
