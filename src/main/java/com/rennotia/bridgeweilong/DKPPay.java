/*
 * Passes a payment request to DKPSDK.pay, which checks the user name, builds a WLGame order and
 * relays the result.
 */
package com.rennotia.bridgeweilong;

import android.app.Activity;

import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.face.IPay;
import com.rennotia.supersdk.model.params.PayParams;

public class DKPPay implements IPay {
    @Override
    public void Pay(Activity context, PayParams payParams, YLPayCallBack kppayCallBack) {
        DKPSDK.getInstance().pay(context,payParams,kppayCallBack);
    }

}
