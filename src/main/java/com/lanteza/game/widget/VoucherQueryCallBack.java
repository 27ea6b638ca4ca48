package com.lanteza.game.widget;

import com.lanteza.game.adapter.VoucherAdapter;
import com.lanteza.game.bean.PayVoucher;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.widget.refresh.PullToRefreshLayout;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 优惠券列表查询回调
 *
 */
class VoucherQueryCallBack implements ActionCallBack {
	
	final VoucherListView voucherView;
	
	VoucherQueryCallBack(VoucherListView voucherListView){
		voucherView = voucherListView;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int what, Object obj) {
		// The list is cleared before the result is checked, so while REFRESHING a failed query also
		// leaves it empty.
		if(voucherView.refreshLayout.getState() == PullToRefreshLayout.REFRESHING){
			/* 如果是刷新，则清空列表  */
			voucherView.vouchers.clear();
			((VoucherAdapter) voucherView.voucherListView.getAdapter()).notifyDataSetChanged();
		}
		
		if(what == 1){
			/* 查询到的优惠券 */
			ArrayList<PayVoucher> vouchers = (ArrayList<PayVoucher>) obj;
			// A null or empty result adds nothing and skips the adapter notify.
			if(vouchers != null && vouchers.size() > 0){
				voucherView.vouchers.addAll(vouchers);
				((VoucherAdapter) voucherView.voucherListView.getAdapter()).notifyDataSetChanged();
			}
			// refreshFinish is only called while REFRESHING, with SUCCEED or FAIL.
			if(voucherView.refreshLayout.getState() == PullToRefreshLayout.REFRESHING){
				voucherView.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			}
		} else {
			if(voucherView.refreshLayout.getState() == PullToRefreshLayout.REFRESHING){
				voucherView.refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
			}
		}
	}
}
