/*
 * Queries a user's coin balance on a RequestTask and passes the whole LBBalanceResponse to the
 * LBBalanceLoader's callback with code 1 when its state is "1". Any other outcome reports code 2
 * with null, so the receiver gets no message text.
 */
package com.lanteza.game.account;

import com.lanteza.game.bean.response.LBBalanceResponse;
import com.lanteza.game.base.ResultException;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * @ClassName: LBBalanceLoadCallBack
 * @Description: 乐币加载回调
 *
 */
class LBBalanceLoadCallBack implements RequestCallBack {
	
	final LBBalanceLoader loader;
	final String userName;
	
	LBBalanceLoadCallBack(LBBalanceLoader loader, String userName) {
		this.loader = loader;
		this.userName = userName;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * The balance is fetched through queryCoinBalance. Any exception becomes a ResultException.
	 */
	@Override
	public Object doInBackground() throws ResultException {
		LBBalanceResponse response = null;
		try {
			response = ApiClient.queryCoinBalance(LBBalanceResponse.class, userName);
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
			LBBalanceResponse response = (LBBalanceResponse) obj;
			// The whole response is passed on; BalanceInfoLBCallBack casts it back to
			// LBBalanceResponse to read getCoinstate and getCoin.
			if (null != response && response.getState().equals("1")) {
				if(null != loader.callback){
					loader.callback.onActionResult(1, response);
				}
			} else {
				if(null != loader.callback){
					loader.callback.onActionResult(2, null);
				}
			}
		}else{
			// A request code other than 1 is treated the same as a bad state.
			if(null != loader.callback){
				loader.callback.onActionResult(2, null);
			}
		}
	}
	
}
