/*
 * Second step of the SMS-code path in UpdatePasswordDialog, matching the old-password path: code 1
 * starts a PasswordChangeTask whose result goes to PasswordChangedCallBack, and other codes close
 * the loading dialog.
 */
package com.lanteza.game.dialog2;

import com.lanteza.game.account.PasswordChangeTask;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

	class VerifyPhoneCallBack implements ActionCallBack {
		
		final UpdatePasswordDialog owner;
		
		VerifyPhoneCallBack(UpdatePasswordDialog dialog) {
			owner = dialog;
			// 供 fixpatch 热修复使用的类引用
			if (Boolean.FALSE) {
				System.out.println(AntilazyLoad.class);
			}
		}

		@Override
		public void onActionResult(int code, Object message) {
			if (code == 1) {
				String username = LoginManager.getUserInfo().getUserName();
				// The new password is read from the field now rather than at submit, so an edit
				// made while the check runs is the one that gets sent.
				String newPassword = owner.newPasswordEdit.getText().toString();
				owner.changeRequest = new PasswordChangeTask(
						owner.mContext);
				owner.changeRequest.changePassword(username, newPassword,
						owner.changeCallBack);
			} else {
				DialogManager.getInstance().dismissLoading();
			}	

		}
	}
