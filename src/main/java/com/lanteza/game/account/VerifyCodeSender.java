/*
 * Sends a verification code request: sendVerifyCode stores the phone number and callback, cancels
 * an unfinished earlier task and starts a RequestTask with a VerifyCodeCallBack that reads both
 * fields from this sender.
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
 * @ClassName: VerifyCodeSender
 * @Description: 验证码发送类
 *
 */
public class VerifyCodeSender extends BaseControl {
	
	private RequestTask task;
	
	/**
	 * Read by VerifyCodeCallBack when the request runs.
	 */
	String phone;
	
	ActionCallBack callback;
	
	public VerifyCodeSender(Context context){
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
	 * @Title: sendVerifyCode
	 * @Description: 发送验证码
	 * @param phone
	 * @param callBack
	 * @return void
	 */
	public void sendVerifyCode(String phone, ActionCallBack callBack){
		// phone must be set before the task starts because VerifyCodeCallBack reads it in
		// doInBackground.
		this.phone = phone;
		this.callback = callBack;
		cancelTask();
		task = new RequestTask(mContext, new VerifyCodeCallBack(this));
		if(StorageUtil.supportsExecutor()){
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}else{
			task.execute();
		}
	}
	
}
