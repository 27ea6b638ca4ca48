/*
 * Fetches a user's extra profile for a UserOtherInfoTask and fills the task's PersonalInfo from
 * it. doInBackground sends the user name with an empty second argument. onResponse fills in
 * defaults for missing values and copies the rest as given. It then reports code 1 with the filled
 * info, or code 2 with null on any failure, and shows no toast.
 */
package com.lanteza.game.account;

import android.text.TextUtils;

import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.response.UserOtherInfoResult;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.rennotia.fixpatch.AntilazyLoad;

class UserOtherInfoRequest implements RequestCallBack {
    UserOtherInfoRequest(UserOtherInfoTask owner, String userName) {
	    this.owner = owner;
        this.userName = userName;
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
            return ApiClient.queryUserOtherInfo(
                UserOtherInfoResult.class,
                userName, ""
	        );
        } catch (Exception e) {
            throw new ResultException("网络请求失败，请稍后重试");
        }

    }

    final UserOtherInfoTask owner;
    final String userName;

    /**
     * Nothing needs preparing before the request runs.
     */
    public void onPreExecute() {

    }

    public void onResponse(int requestStatus, String errorExplain,
                           Object result) {
        if (requestStatus == 1) {
            UserOtherInfoResult ret = (UserOtherInfoResult) result;

            // A response without a data part is treated the same as a failed state.
            if (ret == null || !ret.getState().equals("1")
                || ret.getData() == null) {
                if (owner.callBack != null) {
	                owner.callBack.onActionResult(2, null);
                }

                return;
            }
            String nickName = ret.getData().getOther_nickname();

            // An empty nickname is replaced by a fixed placeholder name, and an empty city id by
            // "1-1-1".
            if (TextUtils.isEmpty(nickName)) {
                nickName = "平台玩家昵称";
            }

            String cityId = ret.getData().getOther_localid();

            if (TextUtils.isEmpty(cityId)) {
                cityId = "1-1-1";
            }

            String headerImageurl = ret.getData().getOther_image();

            // An image value of "0" leaves the image URL unset; any other value, null included, is
            // stored as is.
            if (!"0".equals(headerImageurl)) {
                this.owner.mPersonalInfo
                    .setImageUrl(headerImageurl);
            }

            this.owner.mPersonalInfo.setUserIName(nickName);
            this.owner.mPersonalInfo.setCityiId(cityId);

            // The remaining fields are copied without defaults, so empty or null values pass
            // through.
            this.owner.mPersonalInfo.setAddress(ret.getData()
                .getOther_address());
            this.owner.mPersonalInfo.setBirthday(ret.getData()
                .getOther_birthday());
            this.owner.mPersonalInfo
                .setPhone(ret.getData().getOther_phone());

            String realName = ret.getData().getOther_realname();

            this.owner.mPersonalInfo.setRealName(realName);

            this.owner.mPersonalInfo.setProvince(ret.getData()
                .getOther_province());
            this.owner.mPersonalInfo.setCity(ret.getData()
                .getOther_city());
            this.owner.mPersonalInfo.setZone(ret.getData()
                .getOther_zone());

            String email = ret.getData().getOther_email();

            this.owner.mPersonalInfo.setEmail(email);

            if (owner.callBack != null) {
	            owner.callBack.onActionResult(1, this.owner.mPersonalInfo);
            }

        } else {
            if (owner.callBack != null) {
	            owner.callBack.onActionResult(2, null);
            }
        }
    }
}
