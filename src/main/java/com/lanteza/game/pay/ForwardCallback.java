package com.lanteza.game.pay;

import com.lanteza.game.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Passes Alipay results, code and object, straight to the caller's callback.
 */
class ForwardCallback implements ActionCallBack {
	final PayControl control;

	ForwardCallback(PayControl payControl) {
		this.control = payControl;
		// never runs; keeps a reference to the patch loader class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void onActionResult(int resultCode, Object paramObject) {
		// Reads callback at call time, so a later pay() call redirects these results.
		control.callback.onActionResult(resultCode, paramObject);
	}
}
