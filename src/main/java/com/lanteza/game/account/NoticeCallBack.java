/*
 * Requests the notice for an account and reports the response data to the NoticeLoader's callback
 * with code 1 when the state is "1". With no callback, a successful result is shown through
 * DialogManager's notice dialog instead, while failures are dropped.
 */
package com.lanteza.game.account;

import com.lanteza.game.bean.response.LoginResponse;
import com.lanteza.game.base.ResultException;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * @ClassName: NoticeCallBack
 * @Description: 公告地址加载回调
 *
 */
class NoticeCallBack implements RequestCallBack {
	
	final NoticeLoader loader;
	final String account;
	
	NoticeCallBack(NoticeLoader loader, String account) {
		this.loader = loader;
		this.account = account;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * The account is sent to queryNotice. Any exception becomes a ResultException.
	 */
	@Override
	public Object doInBackground() throws ResultException {
		LoginResponse response = null;
		try {
			// The reply is parsed as a LoginResponse; its getData is what goes to the callback or
			// the dialog.
			response = ApiClient.queryNotice(LoginResponse.class, account);
		} catch (Exception e) {
			throw new ResultException("数据加载失败");
		}
		return response;
	}

	@Override
	public void onPreExecute() {
		
	}

	@Override
	public void onResponse(int requestCode, String msg, Object obj) {
		if(requestCode == 1){
			LoginResponse response = (LoginResponse) obj;
			if (null != response && response.getState().equals("1")) {
				if(null != loader.callback){
					loader.callback.onActionResult(1, response.getData());
				}else{
					// Only a successful response reaches this dialog; both failure branches do
					// nothing when callback is null.
					DialogManager.getInstance().showNoticeDialog(loader.mContext, response.getData());
				}
			} else {
				if(null != loader.callback){
					loader.callback.onActionResult(2, null);
				}
			}
		}else{
			if(null != loader.callback){
				loader.callback.onActionResult(2, null);
			}
		}
	}
	
}
