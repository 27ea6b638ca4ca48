/*
 * Runs a voucher exchange for the logged-in user on a RequestTask and reports to the parent
 * RedeemVoucherTask's callBack: code 1 when the state is "1", code 2 otherwise. doInBackground
 * makes the request, and onResponse shows a toast before each failure report.
 */
package com.lanteza.game.account;

import android.text.TextUtils;

import com.lanteza.game.bean.response.ResultWrapper;
import com.lanteza.game.base.ResultException;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * @ClassName: ExchangeCallBack
 * @Description: 兑换请求回调
 *
 */
class ExchangeCallBack implements RequestCallBack {
	
	final String code;
	final RedeemVoucherTask parent;

	ExchangeCallBack(RedeemVoucherTask parent, String code) {
		this.parent = parent;
		this.code = code;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public Object doInBackground() throws ResultException {
		Object result = null;
		try {
			// The user name is read from LoginManager when the request runs; an exception from
			// that lookup or from the request becomes a ResultException like any other.
			result = ApiClient.exchangeVoucher(ResultWrapper.class, code, LoginManager.getUserInfo().getUserName());
		} catch (Exception e) {
			throw new ResultException("数据异常，兑换失败，请稍后重试!");
		}
		return result;
	}

	@Override
	public void onPreExecute() {
		
	}

	@Override
	public void onResponse(int requestCode, String msg, Object obj) {
		if(requestCode == 1){
			ResultWrapper result = (ResultWrapper) obj;
			if (null != result && result.getState().equals("1")) {
				if(null != parent.callBack){
					parent.callBack.onActionResult(1, null);
				}
			} else {
				// An empty msg falls back to the fixed failure text, so a failure always shows a
				// toast.
				if (TextUtils.isEmpty(msg)) {
					ToastUtil.showToast(parent.mContext, "兑换失败，请稍后重试!", 0);
				} else {
					ToastUtil.showToast(parent.mContext, msg, 0);
				}
				if(null != parent.callBack){
					parent.callBack.onActionResult(2, null);
				}
			}
		}else{
			if (TextUtils.isEmpty(msg)) {
				ToastUtil.showToast(parent.mContext, "兑换失败，请稍后重试!", 0);
			} else {
				ToastUtil.showToast(parent.mContext, msg, 0);
			}
			if(null != parent.callBack){
				parent.callBack.onActionResult(2, null);
			}
		}		
	}	
}
