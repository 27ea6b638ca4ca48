/*
 * Second step of the old-password path in UpdatePasswordDialog. On code 1 it starts a
 * PasswordChangeTask with the logged-in user name and the new-password field, and
 * PasswordChangedCallBack gets the result; any other code only closes the loading dialog and
 * leaves the form open.
 */
package com.lanteza.game.dialog2;

import com.lanteza.game.account.PasswordChangeTask;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

	class VerifyPasswordCallBack implements ActionCallBack {
		
		final UpdatePasswordDialog owner;
		
		VerifyPasswordCallBack(UpdatePasswordDialog dialog) {
			owner = dialog;
			// 供 fixpatch 热修复使用的类引用
			if (Boolean.FALSE) {
				System.out.println(AntilazyLoad.class);
			}
		}
		@Override
		public void onActionResult(int code, Object message) {
			if (code == 1) {
				owner.changeRequest = new PasswordChangeTask(
						owner.mContext);
				owner.changeRequest.changePassword(LoginManager.getUserInfo()
						.getUserName(), owner.newPasswordEdit.getText().toString(),
						owner.changeCallBack);
			} else {
				DialogManager.getInstance().dismissLoading();
			}

		}
	}
