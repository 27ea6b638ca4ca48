package com.lanteza.game.dialog2;

import android.view.View;

import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.ActivityCache;
import com.lanteza.game.ui.CallBackManager;
import com.lanteza.game.ui.ControlManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.ui.FloatWindowManager;
import com.rennotia.fixpatch.AntilazyLoad;

class LogoutListener implements View.OnClickListener {
	
	final AccountCenterDialog owner;
	
	LogoutListener(AccountCenterDialog dialog) {
		owner = dialog;
		// 供 fixpatch 热修复使用的类引用
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void onClick(View view) {
		// Order matters: cancelVoucherList and cancelNotice run first, then the user is cleared.
		// Activities, dialogs and float windows close after that, and the host is notified last.
		ControlManager.getInstance().cancelVoucherList();
		ControlManager.getInstance().cancelNotice();
		LoginManager.setUserInfo(null);
		ActivityCache.getInstance().finishAll();
		DialogManager.getInstance().dismissAll();
		FloatWindowManager.getInstance().removeAll();
		if(CallBackManager.getInstance().getLogoutAccountCallBack()!=null){
			CallBackManager.getInstance().getLogoutAccountCallBack().onLogout();
		}
		
	}
	
}
