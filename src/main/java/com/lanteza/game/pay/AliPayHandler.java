/*
 * Receives the result map posted by AliPayThread and converts it into a callback result for the
 * owning AliPayController, on the thread whose Looper the handler uses.
 */
package com.lanteza.game.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanteza.game.bean.PayResult;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Map;

class AliPayHandler extends Handler{
	final AliPayController owner;

	AliPayHandler(AliPayController o) {
		owner = o;
		// never runs; keeps a reference to the patch loader class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

    public void handleMessage(Message msg) {
        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // TextUtils.equals tolerates null, so a missing status goes to the else branch; only
        // exactly "9000" gives code 1 with that status string, and anything else gives 6 with
        // null.
        if (TextUtils.equals(resultStatus, "9000")) {
            if (owner.callback != null) {
                owner.callback.onActionResult(1, resultStatus.trim());
            }
        } else {
            if (owner.callback != null) {
                owner.callback.onActionResult(6, null);
            }
        }
    }
}
