/*
 * Runs one Alipay SDK payment. launch reports failure at once when the order parameters are null.
 * Otherwise it starts AliPayThread, which posts the SDK result to mHandler, where AliPayHandler
 * turns it into a callback result.
 */
package com.lanteza.game.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.bean.response.pay.AliPayParamsResponse;
import com.lanteza.game.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

public class AliPayController extends BaseControl {
    ActionCallBack callback;

    AliPayParamsResponse aliPayParams;

    /**
     * Built with no Looper argument, so it binds to the constructing thread's Looper, which must
     * exist; results are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new AliPayHandler(this);

    public AliPayController(Context c, AliPayParamsResponse aliPayParams, ActionCallBack callback) {
        super(c);
        // never runs; keeps a reference to the patch loader class
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.aliPayParams = aliPayParams;
        this.callback = callback;
    }


    public void launch() {
        if (aliPayParams == null) {
            if (callback != null) {
                callback.onActionResult(6, "支付宝实体空, 支付失败");
            }
        } else {
            Thread t = new AliPayThread(this);
            t.start();
        }
    }
}
