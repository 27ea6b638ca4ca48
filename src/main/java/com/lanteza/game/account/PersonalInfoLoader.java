/*
 * Builds one PersonalInfo by chaining four requests: user info, balance, other info and vouchers.
 * Each stage's callback fills part of the shared mPersonalInfo and starts the next stage. The
 * voucher stage reports the finished info to the caller with code 1. A failed user-info,
 * other-info or voucher stage reports code 2 with null instead.
 */
package com.lanteza.game.account;

import android.content.Context;

import com.lanteza.game.base.BaseControl;
import com.lanteza.game.bean.PersonalInfo;
import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

public class PersonalInfoLoader extends BaseControl {

	public PersonalInfoLoader(Context context) {
		super(context);
		// never true; only references AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		// The four stage callbacks are made once and reused for every load; they read the loader's
		// fields when they run.
		this.userInfoCallBack = new UserInfoCallBack(this);
		this.getLBInfoCallBack = new LBBalanceCallBack(this);
		this.otherInfoCallBack = new OtherInfoCallBack(this);
		this.getVoucherCallBack = new VoucherListCallBack(this);
	}

	public void cancelTask() {
		if (this.userInfoTask != null) {
			this.userInfoTask.cancelTask();
		}
		if (this.lbBalanceTask != null) {
			this.lbBalanceTask.cancelTask();
		}
		if (this.otherInfoTask != null) {
			this.otherInfoTask.cancelTask();
		}

		if (this.mGetVoucherListControl != null) {
			this.mGetVoucherListControl.cancelTask();
		}
	}

	public void loadPersonalInfo(UserInfo userInfo, ActionCallBack callBack) {
		this.userInfo = userInfo;
		this.callBack = callBack;
		// Each load gets a fresh info object. The username set here is kept, since later stages
		// copy other fields but not the name.
		this.mPersonalInfo = new PersonalInfo();
		this.mPersonalInfo.setUsername(String.valueOf(this.userInfo
				.getUserName()));

        // Every stage of an earlier load is cancelled, so none of them fills this load's info.
        cancelTask();

        this.userInfoTask = new  UserInfoTask(mContext);

		this.userInfoTask.loadUserInfo(this.userInfo,
				this.userInfoCallBack);
	}

	private UserInfoTask userInfoTask;
	UserInfo userInfo;
	ActionCallBack callBack;
	PersonalInfo mPersonalInfo;
	private ActionCallBack userInfoCallBack;
	/**
	 * Package-private so the stage callbacks can cancel and replace these tasks as the chain moves
	 * on.
	 */
	LBBalanceLoader lbBalanceTask;
	ActionCallBack getLBInfoCallBack;
	UserOtherInfoTask otherInfoTask;
	ActionCallBack otherInfoCallBack;
	VoucherListTask mGetVoucherListControl;
	ActionCallBack getVoucherCallBack;
}
