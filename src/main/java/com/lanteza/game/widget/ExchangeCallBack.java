/*
 * Handles the result of a voucher redemption started by VoucherListView: it always dismisses the
 * loading dialog, and on result code 1 triggers a pull-to-refresh of that view's voucher list.
 */
package com.lanteza.game.widget;

import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 礼券兑换回调
 *
 */
class ExchangeCallBack implements ActionCallBack {
	
	final VoucherListView voucherView;
	
	ExchangeCallBack(VoucherListView voucherListView){
		voucherView = voucherListView;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int what, Object obj) {
		DialogManager.getInstance().dismissLoading();
		if(what == 1){
			voucherView.refreshLayout.autoRefresh();
		}
	}
}
