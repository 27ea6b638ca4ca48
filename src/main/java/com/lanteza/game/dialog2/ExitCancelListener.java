package com.lanteza.game.dialog2;

import android.content.DialogInterface;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class ExitCancelListener implements DialogInterface.OnCancelListener {
	
	final AccountCenterDialog owner;
	
	ExitCancelListener(AccountCenterDialog dialog) {
		owner = dialog;
		// 供 fixpatch 热修复使用的类引用
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// When the dialog is cancelled, the loading and account centre dialogs are both closed too.
		DialogManager.getInstance().dismissLoading();
		DialogManager.getInstance().dismissAccountCenter();
	}
	
}
