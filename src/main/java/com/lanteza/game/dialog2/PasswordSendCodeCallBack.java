/*
 * Handles the result of the verification-code send. For any code other than 1 it resets the
 * countdown that UpdatePasswordDialog started before sending, so the user can ask again.
 */
package com.lanteza.game.dialog2;

import com.lanteza.game.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

	class PasswordSendCodeCallBack implements ActionCallBack {
		
		final UpdatePasswordDialog owner;
		
		PasswordSendCodeCallBack(UpdatePasswordDialog dialog) {
			owner = dialog;
			// 供 fixpatch 热修复使用的类引用
			if (Boolean.FALSE) {
				System.out.println(AntilazyLoad.class);
			}
		}
		@Override
		public void onActionResult(int code, Object message) {
			if (code != 1) {
				owner.codeTimer.resetCountdown();
			}
			
		}
	}
