/*
 * Opens the H5 payment page at the given URL through ActivityLauncher.startAlipayWeb, using the
 * Activity that StorageUtil resolves from the stored context; no outcome is reported back from
 * here.
 */
package com.lanteza.game.pay;

import android.content.Context;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.ui.ActivityLauncher;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class AliPayH5Launcher extends BaseControl {
	private String payUrl;

	public AliPayH5Launcher(Context c, String payUrl) {
		super(c);
		// never runs; keeps a reference to the patch loader class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.payUrl = payUrl;
	}

	public void launch() {
		ActivityLauncher.startAlipayWeb(StorageUtil.getActivity(mContext), payUrl);
	}


}
