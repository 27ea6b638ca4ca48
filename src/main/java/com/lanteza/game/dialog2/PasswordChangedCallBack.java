/*
 * Receives the final password-change result. The loading dialog is closed for every code, and only
 * code 1 shows a success toast and closes the password dialog, so other codes leave the form open.
 */
package com.lanteza.game.dialog2;

import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

	class PasswordChangedCallBack implements ActionCallBack {
		
		final UpdatePasswordDialog owner;
		
		PasswordChangedCallBack(UpdatePasswordDialog dialog) {
			owner = dialog;
			// 供 fixpatch 热修复使用的类引用
			if (Boolean.FALSE) {
				System.out.println(AntilazyLoad.class);
			}
		}
		
		@Override
		public void onActionResult(int code, Object message) {
			DialogManager.getInstance().dismissLoading();
			if (code == 1) {
				ToastUtil.showMessage("密码修改成功", owner.mContext);
				DialogManager.getInstance().dismissUpdatePassword();
			}
		}
		
	}
