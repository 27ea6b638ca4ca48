/*
 * Confirm-button handler of SelectTimeDialog: it passes the wheel's current time to the data
 * callback when one is set, and in both cases then closes the picker through DialogManager.
 */
package com.lanteza.game.dialog2;

import android.view.View;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class TimeConfirmListener implements View.OnClickListener {
		
		final SelectTimeDialog owner;
		
		TimeConfirmListener(SelectTimeDialog dialog) {
			owner = dialog;
			// 供 fixpatch 热修复使用的类引用
			if (Boolean.FALSE) {
				System.out.println(AntilazyLoad.class);
			}
		}
		
		@Override
		public void onClick(View view) {
			if(owner.mSelectDataCallBack!=null){
				owner.mSelectDataCallBack.onSelectDataResult(owner.timePicker.getTime());
			}
			DialogManager.getInstance().dismissPick();
		}
		
	}
