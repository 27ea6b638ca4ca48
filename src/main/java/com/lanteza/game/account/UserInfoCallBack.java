/*
 * Handles the first stage of the personal-info chain. On success it copies the account fields into
 * the loader's shared info and starts the balance stage. On failure it reports code 2 with null to
 * the loader's callback, and no later stage runs.
 */
package com.lanteza.game.account;

import com.lanteza.game.bean.PersonalInfo;
import com.lanteza.game.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

class UserInfoCallBack implements ActionCallBack {
	final PersonalInfoLoader loader;

	UserInfoCallBack(PersonalInfoLoader loader) {
		this.loader = loader;
		// never true; only references AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void onActionResult(int retCode, Object result) {
		if (retCode == 1) {
			// The result is the PersonalInfo held by the UserInfoTask, so it carries that task's
			// password as well as the server's fields.
			PersonalInfo personalInfo = (PersonalInfo) result;

			this.loader.mPersonalInfo.setBindPhone(personalInfo
					.getBindPhone());
			this.loader.mPersonalInfo.setIntegral(personalInfo.getIntegral());
			this.loader.mPersonalInfo
					.setExperience(personalInfo.getExperience());
			this.loader.mPersonalInfo.setVipLevle(personalInfo.getVipLevle());
			this.loader.mPersonalInfo.setNextLevlePoints(personalInfo
					.getNextLevlePoints());
			this.loader.mPersonalInfo
					.setRankImage(personalInfo.getRankImage());
			this.loader.mPersonalInfo.setPassword(personalInfo.getPassword());
			this.loader.mPersonalInfo.setiName(personalInfo.getiName());
            this.loader.mPersonalInfo.setIdcard(personalInfo.getIdcard());


			// Any earlier balance request is cancelled before the slot is replaced.
			if (this.loader.lbBalanceTask != null) {
				this.loader.lbBalanceTask.cancelTask();
			}

			this.loader.lbBalanceTask = new LBBalanceLoader(loader.mContext);

			this.loader.lbBalanceTask.loadLBBalance(
					this.loader.userInfo.getUserName(),
					this.loader.getLBInfoCallBack);

		} else if (this.loader.callBack != null) {
			this.loader.callBack.onActionResult(2, null);
		}
	}
}
