/*
 * Fetches one page of the gift list for a user and reports to the owning GiftListLoader's
 * callback. On success the callback gets code 1 with the response data; on failure it gets code 2
 * with a message instead of a toast, so the caller decides how to show it.
 */
package com.lanteza.game.account;

import android.text.TextUtils;

import com.lanteza.game.bean.response.GameGiftListResponse;
import com.lanteza.game.base.ResultException;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * @ClassName: GiftListCallBack
 * @Description: 礼包列表加载回调
 *
 */
class GiftListCallBack implements RequestCallBack {
	
	final GiftListLoader loader;
	final String userName;
	final int page;
	final int pageSize;
	
	GiftListCallBack(GiftListLoader loader, String userName, int page, int pageSize) {
		this.loader = loader;
		this.userName = userName;
		this.page = page;
		this.pageSize = pageSize;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public Object doInBackground() throws ResultException {
		GameGiftListResponse response = null;
		try {
			// page and pageSize are passed through as given; no range checking happens here.
			response = ApiClient.queryGiftList(GameGiftListResponse.class, userName, page, pageSize);
		} catch (Exception e) {
			throw new ResultException("获取礼包数据失败，请稍候再试");
		}
		return response;
	}

	@Override
	public void onPreExecute() {
		
	}

	@Override
	public void onResponse(int requestCode, String msg, Object obj) {
		if(requestCode == 1){
			GameGiftListResponse response = (GameGiftListResponse) obj;
			if (null != response && response.getState().equals("1")) {
				loader.callback.onActionResult(1, response.getData());
			} else {
				// Fills in the fixed failure text when msg is empty, so the code 2 message is
				// never empty.
				if (TextUtils.isEmpty(msg)) {
					msg = "获取礼包数据失败，请稍候再试";
				}
				if(null != loader.callback){
					loader.callback.onActionResult(2, msg);
				}
			}
		}else{
			if (TextUtils.isEmpty(msg)) {
				msg = "获取礼包数据失败，请稍候再试";
			}
			if(null != loader.callback){
				loader.callback.onActionResult(2, msg);
			}
		}
	}
	
}
