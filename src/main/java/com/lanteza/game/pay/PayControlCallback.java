/*
 * Maps request result codes onto PayControl: 4 to notifyPending, 5 to onPaySucceeded, 6 to
 * onPayFailed and 3 to onPayCancelled, passing the result object along; any other code is ignored.
 */
package com.lanteza.game.pay;

import com.lanteza.game.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

class PayControlCallback implements ActionCallBack {
	final PayControl control;

	PayControlCallback(PayControl payControl) {
		this.control = payControl;
		// never runs; keeps a reference to the patch loader class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void onActionResult(int resultCode, Object paramObject) {
		if (resultCode == 4) {
			control.notifyPending();
		} else if (resultCode == 5) {
			control.onPaySucceeded(paramObject);
		} else if (resultCode == 6) {
			control.onPayFailed(paramObject);
		} else if (resultCode == 3) {
			control.onPayCancelled(paramObject);
		}
	}
}
