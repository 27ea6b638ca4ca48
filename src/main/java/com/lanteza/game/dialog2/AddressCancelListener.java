package com.lanteza.game.dialog2;

import android.view.View;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class AddressCancelListener implements View.OnClickListener {
	
		final CityPickerDialog owner;
		
		AddressCancelListener(CityPickerDialog dialog) {
			owner = dialog;
			// 供 fixpatch 热修复使用的类引用
			if (Boolean.FALSE) {
				System.out.println(AntilazyLoad.class);
			}
		}
		
		@Override
		public void onClick(View v) {
			// Closes without writing confirmedIndices or calling the callback, so the last confirmed
			// selection is kept.
			DialogManager.getInstance().dismissAddress();
		}
		
	}
