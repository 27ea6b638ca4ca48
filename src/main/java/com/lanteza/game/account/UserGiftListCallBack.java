/*
 * Fetches the gifts a user owns on a RequestTask and reports to the UserGiftListLoader's callback:
 * code 1 with the response data when the state is "1", otherwise code 2 with null. Unlike the
 * paged gift list callback, failures are shown here as a toast, using msg when present.
 */
package com.lanteza.game.account;

import android.text.TextUtils;

import com.lanteza.game.bean.response.UserOwnGiftListResponse;
import com.lanteza.game.base.ResultException;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * @ClassName: UserGiftListCallBack
 * @Description: 用户礼包列表加载回调
 *
 */
class UserGiftListCallBack implements RequestCallBack {
	
	final UserGiftListLoader loader;
	final String userName;
	
	UserGiftListCallBack(UserGiftListLoader loader, String userName) {
		this.loader = loader;
		this.userName = userName;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public Object doInBackground() throws ResultException {
		UserOwnGiftListResponse response = null;
		try {
			// Only the user name is sent; this list has no paging.
			response = ApiClient.queryOwnGiftList(UserOwnGiftListResponse.class, userName);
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
		// A request code other than 1 is handled like a bad state: toast, then code 2.
		if(requestCode == 1){
			UserOwnGiftListResponse response = (UserOwnGiftListResponse) obj;
			if (null != response && response.getState().equals("1")) {
				if(null != loader.callback){
					loader.callback.onActionResult(1, response.getData());
				}
			} else {
				// An empty msg falls back to the fixed failure text, so the toast is never blank.
				if (TextUtils.isEmpty(msg)) {
					ToastUtil.showToast(loader.mContext, "获取礼包数据失败，请稍候再试", 0);
				} else {
					ToastUtil.showToast(loader.mContext, msg, 0);
				}
				if(null != loader.callback){
					loader.callback.onActionResult(2, null);
				}
			}
		}else{
			if (TextUtils.isEmpty(msg)) {
				ToastUtil.showToast(loader.mContext, "获取礼包数据失败，请稍候再试", 0);
			} else {
				ToastUtil.showToast(loader.mContext, msg, 0);
			}
			if(null != loader.callback){
				loader.callback.onActionResult(2, null);
			}
		}
	}
	
}
