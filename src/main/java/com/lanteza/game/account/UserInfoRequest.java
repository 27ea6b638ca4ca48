/*
 * Fetches a user's main account info in the background and, on success, writes it into the owning
 * UserInfoTask's PersonalInfo. doInBackground sends the user name and password. onResponse checks
 * both the request status and the response state, and shows a toast on any failure. On success it
 * either hands the filled info to the callback or, when there is no callback, may show the
 * real-name dialog.
 */
package com.lanteza.game.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.bean.response.UserInfoResult;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class UserInfoRequest implements RequestCallBack {
	UserInfoRequest(UserInfoTask owner, UserInfo userInfo,
			ActionCallBack callBack) {
		this.owner = owner;
		this.userInfo = userInfo;
		this.callBack = callBack;
		// never true; only references AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Any exception becomes one fixed message, and its cause is dropped.
	 */
	public Object doInBackground() throws ResultException {
		try {
			return ApiClient.queryUserMainInfo(UserInfoResult.class,
					this.userInfo.getUserName(), this.userInfo
							.getPassword());
		} catch (Exception e) {
			throw new ResultException("数据加载失败");
		}

	}

	/**
	 * The callback is fixed when the request is built, not read from the owner later.
	 */
	final UserInfoTask owner;
	final UserInfo userInfo;
	final ActionCallBack callBack;

	/**
	 * Nothing needs preparing before the request runs.
	 */
	public void onPreExecute() {

	}

	public void onResponse(int retCode, String retDesc, Object result) {
		if (retCode == 1) {
			UserInfoResult ret = (UserInfoResult) result;

			// A null response or a state other than "1" is a failure even when the request itself
			// succeeded. The toast uses the server's text when given, or else a fixed default.
			if (ret == null || !ret.getState().equals("1")) {
				if (TextUtils.isEmpty(retDesc)) {
					ToastUtil.showToast(this.owner.mContext, "数据加载失败， 请重试！",
							Toast.LENGTH_SHORT);
				} else {
					ToastUtil.showToast(this.owner.mContext, retDesc,
							Toast.LENGTH_SHORT);
				}

				if (this.callBack != null) {
					this.callBack.onActionResult(2, null);
				}

			} else {
				String phone = ret.getUser_phone();
				String name = ret.getUser_name();

				String integral = ret.getIntegral();
				String experience = ret.getExperience();
				String vipLevle = ret.getUser_rank();
				String nextLevlePoints = ret.getMax_points();

				String rankImage = ret.getRank_image();

				String userIName = ret.getUser_iname();
                String idcard = ret.getUser_idcard();
				boolean idVerified = ret.isIdVerified();
				// The username is replaced by the name the server returns, and the password
				// already on this object is left as it is.
				this.owner.mPersonalInfo.setUsername(name);

				this.owner.mPersonalInfo.setBindPhone(phone);

				this.owner.mPersonalInfo.setIntegral(integral);
				this.owner.mPersonalInfo.setExperience(experience);
				this.owner.mPersonalInfo.setVipLevle(vipLevle);
				this.owner.mPersonalInfo.setNextLevlePoints(nextLevlePoints);

				this.owner.mPersonalInfo.setRankImage(rankImage);

				this.owner.mPersonalInfo.setIdVerified(idVerified);
				this.owner.mPersonalInfo.setiName(userIName);
                this.owner.mPersonalInfo.setIdcard(idcard);
				// With a callback, the info goes to it and no dialog is shown. Without one, an
				// unverified user gets the real-name dialog. The dialog uses the logged-in user
				// from LoginManager, not the name sent in this request.
				if (callBack != null) {
					callBack.onActionResult(1, this.owner.mPersonalInfo);
				} else {
					if(!idVerified){
						DialogManager.getInstance().showRealNameDialog(owner.mContext, false, null,
								LoginManager.getUserInfo().getUserName());
					}
				}

			}
		} else {
			// A failed request gets the same toast choice and then code 2 with null.
			if (TextUtils.isEmpty(retDesc)) {
				ToastUtil.showToast(this.owner.mContext, "数据加载失败， 请重试！",
						Toast.LENGTH_SHORT);
			} else {
				ToastUtil.showToast(this.owner.mContext, retDesc, Toast.LENGTH_SHORT);
			}

			if (this.callBack != null) {
				this.callBack.onActionResult(2, null);
			}
		}
	}
}
