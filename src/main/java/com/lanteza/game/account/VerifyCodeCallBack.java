/*
 * Asks the server to send a verification code to the phone number stored in the VerifyCodeSender
 * and reports the outcome. A state of "1" shows a confirmation toast and gives the sender's
 * callback code 1; every failure shows a toast, using msg when present, and gives code 2.
 */
package com.lanteza.game.account;

import android.text.TextUtils;

import com.lanteza.game.bean.response.GetVerifyResponse;
import com.lanteza.game.base.ResultException;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * @ClassName: VerifyCodeCallBack
 * @Description: 验证码发送回调类
 *
 */
class VerifyCodeCallBack implements RequestCallBack {
	
	final VerifyCodeSender loader;
	
	VerifyCodeCallBack(VerifyCodeSender loader) {
		this.loader = loader;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public Object doInBackground() throws ResultException {
		GetVerifyResponse response = null;
		try {
			// The phone number is read from the sender when the task runs, not captured at
			// construction, so it is the value set by the latest sendVerifyCode call.
			response = ApiClient.requestPhoneCode(GetVerifyResponse.class, loader.phone);
		} catch (Exception e) {
			throw new ResultException("获取验证码失败！");
		}
		return response;
	}

	@Override
	public void onPreExecute() {
		
	}

	@Override
	public void onResponse(int requestCode, String msg, Object obj) {
		if(requestCode == 1){
			GetVerifyResponse response = (GetVerifyResponse) obj;
			if(null != response && response.getState().equals("1")){
				ToastUtil.showToast(loader.mContext, "已将验证码发送到您的手机!", 0);
				if(null != loader.callback){
					loader.callback.onActionResult(1, null);
				}
			}else{
				// Falls back to the fixed failure text when msg is empty.
				if (TextUtils.isEmpty(msg)) {
					ToastUtil.showToast(loader.mContext, "获取验证码失败！", 0);
				}else{
					ToastUtil.showToast(loader.mContext, msg, 0);
				}
				if(null != loader.callback){
					loader.callback.onActionResult(2, null);
				}
			}
		}else{
			if (TextUtils.isEmpty(msg)) {
				ToastUtil.showToast(loader.mContext, "获取验证码失败！", 0);
			}else{
				ToastUtil.showToast(loader.mContext, msg, 0);
			}
			if(null != loader.callback){
				loader.callback.onActionResult(2, null);
			}
		}
	}
	
}
