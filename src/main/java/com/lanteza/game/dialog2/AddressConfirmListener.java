package com.lanteza.game.dialog2;

import android.view.View;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class AddressConfirmListener implements View.OnClickListener {
	
		final CityPickerDialog owner;
		
		AddressConfirmListener(CityPickerDialog dialog) {
			owner = dialog;
			// 供 fixpatch 热修复使用的类引用
			if (Boolean.FALSE) {
				System.out.println(AntilazyLoad.class);
			}
		}

		@Override
		public void onClick(View view) {
			// The picked indices are stored in confirmedIndices before the callback, so the callback
			// receives the committed selection.
			owner.confirmedIndices=owner.selectedIndices;
			if(owner.mSelectAddressCallBack!=null){
				owner.mSelectAddressCallBack.onSelectAddressResult(owner.selectedAddress,owner.confirmedIndices);
			}
			DialogManager.getInstance().dismissAddress();
		}
	}
