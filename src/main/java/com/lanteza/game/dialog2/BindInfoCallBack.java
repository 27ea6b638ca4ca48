/*
 * Handles the personal-info result that UpdatePasswordDialog requests on creation, and sets the
 * dialog's verification mode from it.
 */
package com.lanteza.game.dialog2;

import android.text.TextUtils;
import android.view.View;

import com.lanteza.game.bean.PersonalInfo;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

	class BindInfoCallBack implements ActionCallBack {
		
		final UpdatePasswordDialog owner;
		
		BindInfoCallBack(UpdatePasswordDialog dialog) {
			owner = dialog;
			// 供 fixpatch 热修复使用的类引用
			if (Boolean.FALSE) {
				System.out.println(AntilazyLoad.class);
			}
		}
		
		@Override
		public void onActionResult(int code, Object message) {
			// Code 1 carries a PersonalInfo. An empty or null bind phone selects the old-password
			// row; otherwise the SMS-code row and its divider are shown.
			if (code == 1) {
				PersonalInfo info = (PersonalInfo) message;
				owner.bindPhone = info.getBindPhone();
				if (TextUtils.isEmpty(owner.bindPhone)) {
					// 未绑定手机
					owner.oldPasswordLayout.setVisibility(View.VISIBLE);
					owner.phoneCodeLayout.setVisibility(View.GONE);
					owner.codeLine.setVisibility(View.GONE);
				} else {
					// 已绑定手机
					owner.oldPasswordLayout.setVisibility(View.GONE);
					owner.phoneCodeLayout.setVisibility(View.VISIBLE);
					owner.codeLine.setVisibility(View.VISIBLE);
				}
				// The listeners are attached only here, so the buttons do nothing until the info
				// has loaded.
				owner.initListener();
			} else {
				// On failure bindPhone is cleared and the dialog is closed after a toast.
				owner.bindPhone = null;
				ToastUtil.show(owner.mContext, "获取绑定信息失败， 请稍后重试", 0);
				DialogManager.getInstance().dismissUpdatePassword();
			}
	

		}

	}
