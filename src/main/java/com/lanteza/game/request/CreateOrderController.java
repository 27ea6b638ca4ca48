/*
 * Runs one order-creation request at a time. createOrder stores the caller's callback, cancels an
 * unfinished earlier RequestTask and starts a new one, whose CreateOrderCallback delivers through
 * this controller's callback field.
 */
package com.lanteza.game.request;

import android.content.Context;
import android.os.AsyncTask;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.base.RequestTask;
import com.lanteza.game.bean.PayOrderInfo;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class CreateOrderController extends BaseControl {

    private RequestTask task;

    /**
     * Read by CreateOrderCallback at response time, so whichever callback the latest createOrder
     * stored gets the result; null silences it.
     */
    ActionCallBack callback;

    public CreateOrderController(Context context) {
        super(context);
        // never runs; keeps a reference to the patch loader class
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }


    public void cancel() {
        if (task != null) {
            if (task.getStatus() != AsyncTask.Status.FINISHED) {
                task.onCancel();
            }
        }
    }

    public void createOrder(PayOrderInfo payOrderInfo, ActionCallBack callback) {
        this.callback = callback;
        cancel();
        task = new RequestTask(mContext, new CreateOrderCallback(this, payOrderInfo));
        // Thread-pool execution only when StorageUtil allows it; otherwise the default execute
        // path.
        if (StorageUtil.canUseThreadPool()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

}
