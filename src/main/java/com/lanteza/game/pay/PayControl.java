/*
 * Drives one payment. pay stores the order info and the caller's callback, picks the response type
 * for the pay method and starts a PayTaskController, whose results return through
 * PayControlCallback to the on* methods. On success the server response goes to a method-specific
 * step: the Alipay SDK, a query check, or a launcher that opens a page or activity. Caller results
 * go through the callback field, which ForwardCallback also uses to relay AliPayController results
 * unchanged.
 */
package com.lanteza.game.pay;

import android.content.Context;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.bean.PayInfoWrapper;
import com.lanteza.game.bean.response.ResultWrapper;
import com.lanteza.game.bean.response.pay.AliPayParamsResponse;
import com.lanteza.game.bean.response.pay.AlipayH5PayParamsResponse;
import com.lanteza.game.bean.response.pay.PayParamsResponse;
import com.lanteza.game.bean.response.pay.WXGFH5PayParamsResponse;
import com.lanteza.game.bean.response.pay.WXZGParamsResponse;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.util.Logger;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class PayControl extends BaseControl {
	/**
	 * Replaced on every pay call; null is allowed and means no result reaches the caller.
	 */
	ActionCallBack callback;
	
	private PayInfoWrapper payInfo;
	
	private PayTaskController payTask;
	
	private ActionCallBack innerCallback;
	
	public PayControl(Context context) {
		super(context);
		// never runs; keeps a reference to the patch loader class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		
		innerCallback = new PayControlCallback(this);
	}

	final void notifyPending()
	{
		if (callback != null)
			callback.onActionResult(5, null);
	}

	// 支付成功
	final void onPaySucceeded(Object object) {
		int payMethod = payInfo.getPayMethod();
		Logger.i("PayControl--Method:payToWXGF--paySuccess=" + payMethod);
		// Each branch casts to the type pay requested for that method, e.g. method 12 was
		// requested as WXGFH5PayParamsResponse; after launching, methods 12 and 15 send the caller
		// nothing, and 16 sends something only on failure.
		if (payMethod == 1) {
			AliPayParamsResponse aliPayParams = (AliPayParamsResponse) object;
			payWithAlipay(aliPayParams);
			return;

		} else if (payMethod == 3) {
			handleQueryResult(object);
			return;

		} else if (payMethod == 12) {
			WXGFH5PayParamsResponse response = (WXGFH5PayParamsResponse) object;
			payWithWxGfH5(response);
		}else if(payMethod == 15){
			AlipayH5PayParamsResponse response = (AlipayH5PayParamsResponse) object;
			payWithAlipayH5(response);
		}else if(payMethod == 16){
			WXZGParamsResponse response = (WXZGParamsResponse) object;
			payWithWxZg(response);
		}
	}

	private void payWithAlipay(AliPayParamsResponse aliPayParams) {
		new AliPayController(mContext, aliPayParams, new ForwardCallback(this)).launch();
	}

	private void payWithAlipayH5(AlipayH5PayParamsResponse response) {
		new AliPayH5Launcher(mContext, response.getPayUrl()).launch();
	}

	private void payWithWxGfH5(WXGFH5PayParamsResponse response) {
		new WxGfH5Launcher(mContext, response.getPayUrl()).launch();
	}

	private void payWithWxZg(WXZGParamsResponse response) {
		WxZgPayLauncher launcher = new WxZgPayLauncher(mContext, response);
		// Any exception from launch, including its declared crypto and I/O ones, becomes a toast
		// and a code 6 result via onPayFailed.
		try {
			launcher.launch();
		} catch (Exception e) {
			e.printStackTrace();
			onPayFailed("支付失败");
		}
	}

	// 支付失败
	final void onPayFailed(Object object) {
		// A String is toasted as is and a ResultWrapper by its error message; anything else, null
		// too, gives no toast, and code 6 goes out either way.
		if (object instanceof String) {
			ToastUtil.show((String) object,  mContext);

		} else if (object instanceof ResultWrapper) {
			ToastUtil.show(((ResultWrapper) object).getErrcMsg(),  mContext);

		}
		if (callback != null) {
			callback.onActionResult(6, null);
		}
	}

	final void onPayCancelled(Object object) {

		if (object instanceof String) {
			ToastUtil.show((String) object, mContext);

		}
		if (callback != null) {
			callback.onActionResult(3, null);
		}
	}

	private void handleQueryResult(Object object) {
		ResultWrapper resultWrapper = (ResultWrapper) object;
		if (callback == null) {
			return;
		}
		// A null wrapper or any state but "1" counts as failure, e.g. state "0" gives 6.
		if (resultWrapper != null && "1".equals(resultWrapper.getState())) {
			callback.onActionResult(5, null);
		} else {
			callback.onActionResult(6, null);
		}		
	}

	public void cancel() {
		if (payTask != null) {
			payTask.cancel();
		}
	}
	
	public void pay(PayInfoWrapper payInfo, ActionCallBack callback) {
		this.payInfo = payInfo;
		this.callback = callback;
		// Stops an unfinished earlier request first; this happens even if the method below then
		// proves unsupported.
		cancel();
		// 按支付方式选择响应类型
		Class responseType;
		
		Logger.i("mPayInfoWrapper.getPayMethod():" +this.payInfo.getPayMethod());
		
		if (this.payInfo.getPayMethod() == 1) {
			responseType = AliPayParamsResponse.class;
		}else if(this.payInfo.getPayMethod() == 12) {
			responseType = WXGFH5PayParamsResponse.class;
		}else if(this.payInfo.getPayMethod() == 16) {
			responseType = WXZGParamsResponse.class;
		}else if(this.payInfo.getPayMethod() == 15) {
			responseType = AlipayH5PayParamsResponse.class;
		}else if(this.payInfo.getPayMethod() == 3) {
			responseType = PayParamsResponse.class;
		}else {
			// Unsupported methods get a toast only; no request starts and callback hears nothing.
			ToastUtil.show("当前充值方式未开通，请尝试其他充值方式", mContext);
			return;
		}
		payTask = new PayTaskController(mContext);
		payTask.startPay(this.payInfo, responseType, innerCallback);
	}
}
