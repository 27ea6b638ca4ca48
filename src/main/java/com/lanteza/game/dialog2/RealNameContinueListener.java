/*
 * Continue-button handler of RealNameDialog: it closes the prompt, then opens the ID card dialog
 * with the same context, callback and username.
 */
package com.lanteza.game.dialog2;

import android.view.View;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class RealNameContinueListener implements View.OnClickListener {
	
	final RealNameDialog owner;
	
	RealNameContinueListener(RealNameDialog realNameDialog) {
		owner = realNameDialog;
		// 供 fixpatch 热修复使用的类引用
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void onClick(View view) {
		DialogManager.getInstance().dismissRealName();
		// The third argument is 2 when a callback was supplied and 1 when it is null; every other
		// argument is the same in both calls.
		if(owner.actionCallBack!=null){
			DialogManager.getInstance().showIdCardDialog(owner.mContext, owner.actionCallBack, 2, false, null, null,owner.username);
		}else{
			DialogManager.getInstance().showIdCardDialog(owner.mContext, owner.actionCallBack, 1, false, null, null,owner.username);
		}
	}
	
}
