/*
 * Handles the balance stage of the personal-info chain: it stores the balance in the loader's
 * shared info, then starts the other-info stage with the loader's other-info callback.
 */
package com.lanteza.game.account;

import com.lanteza.game.bean.response.LBBalanceResponse;
import com.lanteza.game.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

class LBBalanceCallBack implements ActionCallBack {
	final PersonalInfoLoader loader;

	LBBalanceCallBack(PersonalInfoLoader loader) {
		this.loader = loader;
		// never true; only references AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void onActionResult(int retCode, Object result) {
		if (retCode == 1) {
			LBBalanceResponse response = (LBBalanceResponse) result;

			this.loader.mPersonalInfo
					.setLbBalance(response.getCoin());

		} else {
			// A failed balance lookup does not end the chain. For example, retCode 2 gives a
			// balance of 0, and the other-info request still runs.
			this.loader.mPersonalInfo.setLbBalance(0);
		}

		// Any earlier other-info request is cancelled before its slot is replaced.
		if (this.loader.otherInfoTask != null) {
			this.loader.otherInfoTask.cancelTask();
		}
		this.loader.otherInfoTask = new UserOtherInfoTask(this.loader.mContext);

		this.loader.otherInfoTask.loadOtherInfo(
				this.loader.userInfo.getUserName(), this.loader.otherInfoCallBack);
	}
}
