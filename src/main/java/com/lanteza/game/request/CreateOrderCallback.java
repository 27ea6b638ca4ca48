/*
 * Background work for one order-creation request. doInBackground submits the order fields from
 * PayOrderInfo to the server. onResponse reduces the outcome to code 1 with the response or code 2
 * with the error message, for the owning CreateOrderController's callback.
 */
package com.lanteza.game.request;

import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.PayOrderInfo;
import com.lanteza.game.bean.response.DeepCreateResponse;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.rennotia.fixpatch.AntilazyLoad;

class CreateOrderCallback implements RequestCallBack {
    final CreateOrderController owner;

    final PayOrderInfo payOrderInfo;

    CreateOrderCallback(CreateOrderController createOrderController, PayOrderInfo payOrderInfo) {
        this.owner = createOrderController;
        this.payOrderInfo = payOrderInfo;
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
        // getAmount() + "" passes the amount in its string form, e.g. 6 becomes "6"; the other
        // values go through as returned.
        DeepCreateResponse response = ApiClient.submitPaymentOrder(DeepCreateResponse.class, this.payOrderInfo.getOrder(), this.payOrderInfo.getUserName(), this.payOrderInfo.getAmount() + "", this.payOrderInfo.getExtra(), this.payOrderInfo.getServerId(), this.payOrderInfo.getServerName(), this.payOrderInfo.getPlayerName());
        obj = response;
      }
      catch (Exception e)
      {
        // Every exception becomes a ResultException with one fixed message, so callers never see
        // the underlying cause.
        throw new ResultException("创建订单失败！");
      }
      return obj;
    }

    public void onPreExecute()
    {
    }

    public void onResponse(int code, String errorMsg, Object object)
    {
      if (code == 1)
      {
        DeepCreateResponse result = (DeepCreateResponse)object;
        // Success needs both code 1 and a non-null response whose state is "1"; e.g. code 1 with
        // state "0" still yields 2 with errorMsg.
        if ((result != null) && (result.getState().equals("1")))
        {
          if (owner.callback != null)
            owner.callback.onActionResult(1, result);
        }
        else if (owner.callback != null)
          owner.callback.onActionResult(2, errorMsg);
      }
      else if (owner.callback != null)
      {
        owner.callback.onActionResult(2, errorMsg);
      }
    }
}
