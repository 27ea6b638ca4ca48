/*
 * Background work for one payment-order request. doInBackground creates the order on the server
 * with the chosen response type, and onResponse relays the outcome to the owning
 * PayTaskController's current callback.
 */
package com.lanteza.game.pay;

import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.PayInfoWrapper;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.rennotia.fixpatch.AntilazyLoad;

class PayTaskCallback implements RequestCallBack{
	final PayTaskController owner;

	final Class responseType;
	final PayInfoWrapper payInfo;

	PayTaskCallback(PayTaskController controller, Class responseType, PayInfoWrapper payInfo) {
		this.owner = controller;

		this.responseType = responseType;
		this.payInfo = payInfo;
		// never runs; keeps a reference to the patch loader class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	public Object doInBackground()
      throws ResultException
    {
      Object obj = null;
	  try
      {
        obj = ApiClient.createPayOrder(this.responseType, owner.mContext, this.payInfo);
      }
      catch (Exception e)
      {
        // Any failure is replaced by a ResultException with a fixed message, so the original
        // exception is not passed on.
        throw new ResultException("支付失败，请稍后重试！");
      }
      return obj;
    }

    public void onPreExecute()
    {
    }

    public void onResponse(int code, String errorMsg, Object resultObj)
    {
      if (this.owner.callback != null)
      {
        // The result object is sent when present, otherwise the error message, e.g. a null result
        // with message "x" gives PayControl "x", which onPayFailed shows as a toast.
        Object result = resultObj != null ? resultObj : errorMsg;
        this.owner.callback.onActionResult(code, result);
      }
    }
}
