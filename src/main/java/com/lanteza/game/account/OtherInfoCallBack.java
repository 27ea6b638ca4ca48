/*
 * Handles the other-info stage of the personal-info chain. On success it copies the profile fields
 * from the returned info into the loader's shared info and starts the voucher-list stage. On
 * failure it ends the chain by reporting code 2 with a null result to the loader's callback.
 */
package com.lanteza.game.account;

import com.lanteza.game.bean.PersonalInfo;
import com.lanteza.game.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

class OtherInfoCallBack implements ActionCallBack {
	final PersonalInfoLoader loader;

	OtherInfoCallBack(PersonalInfoLoader loader) {
		this.loader = loader;
		// never true; only references AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void onActionResult(int retCode, Object result) {
		if (retCode == 1) {
			PersonalInfo information = (PersonalInfo) result;

			this.loader.mPersonalInfo.setImageUrl(information.getImageUrl());
			this.loader.mPersonalInfo.setUserIName(information
					.getUserIName());
			this.loader.mPersonalInfo.setCityiId(information.getCityiId());
			this.loader.mPersonalInfo.setAddress(information.getAddress());
			this.loader.mPersonalInfo.setBirthday(information.getBirthday());
			this.loader.mPersonalInfo.setPhone(information.getPhone());
			this.loader.mPersonalInfo.setRealName(information.getRealName());

			this.loader.mPersonalInfo.setProvince(information.getProvince());
			this.loader.mPersonalInfo.setCity(information.getCity());
			this.loader.mPersonalInfo.setZone(information.getZone());

			this.loader.mPersonalInfo.setEmail(information.getEmail());

			// Any earlier voucher request is cancelled before the slot is replaced, so only one
			// runs per loader.
			if (this.loader.mGetVoucherListControl != null) {
				this.loader.mGetVoucherListControl.cancelTask();
			}
			this.loader.mGetVoucherListControl = new VoucherListTask(
					this.loader.mContext);

			// The server id is passed as an empty string, and the user name comes from the info
			// given to loadPersonalInfo.
			this.loader.mGetVoucherListControl.loadVoucherList(
					"",
					this.loader.userInfo.getUserName(), this.loader.getVoucherCallBack);

		} else if (this.loader.callBack != null) {
			this.loader.callBack.onActionResult(2, null);
		}
	}
}
