/*
 * Fetches the payment channel list for a user on a RequestTask and hands the response data to the
 * PayListLoader's callback with code 1 when the state is "1". Every other outcome, including a
 * request code other than 1, gives code 2 with null; no toast is shown here.
 */
package com.lanteza.game.account;

import com.lanteza.game.bean.response.PayListInfoResponse;
import com.lanteza.game.base.ResultException;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.rennotia.fixpatch.AntilazyLoad;

class PayListCallBack implements RequestCallBack {
	
	final PayListLoader loader;
	final String userName;
	
	PayListCallBack(PayListLoader loader, String userName) {
		this.loader = loader;
		this.userName = userName;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public Object doInBackground() throws ResultException {
		PayListInfoResponse response = null;
		try {
			// Any exception from the request becomes a ResultException carrying a fixed message.
			response = ApiClient.queryPayChannels(PayListInfoResponse.class, userName);
		} catch (Exception e) {
			throw new ResultException("获取支付列表失败，请稍后重试！");
		}
		return response;
	}

	@Override
	public void onPreExecute() {
		
	}

	@Override
	public void onResponse(int requestCode, String msg, Object obj) {
		if(requestCode == 1){
			PayListInfoResponse response = (PayListInfoResponse) obj;
			if (null != response && response.getState().equals("1")) {
				if(null != loader.callback){
					loader.callback.onActionResult(1, response.getData());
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
