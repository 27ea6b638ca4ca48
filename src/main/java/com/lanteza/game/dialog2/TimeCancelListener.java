/*
 * Cancel-button handler of SelectTimeDialog: it asks DialogManager to close the picker without
 * calling the data callback, so no date is reported.
 */
package com.lanteza.game.dialog2;

import android.view.View;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class TimeCancelListener implements View.OnClickListener {
		
		final SelectTimeDialog owner;
		
		TimeCancelListener(SelectTimeDialog dialog) {
			owner = dialog;
			// 供 fixpatch 热修复使用的类引用
			if (Boolean.FALSE) {
				System.out.println(AntilazyLoad.class);
			}
		}
		
		@Override
		public void onClick(View v) {
			DialogManager.getInstance().dismissPick();
		}
	}
