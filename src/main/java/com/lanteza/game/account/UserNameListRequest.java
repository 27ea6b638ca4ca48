/*
 * Looks up the accounts tied to a phone number and code for a UserNameListTask. On success it
 * passes the whole response to the owner's callback with code 1. On any failure it shows a toast
 * and passes code 2 with null.
 */
package com.lanteza.game.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.response.UserNameListResponse;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class UserNameListRequest implements RequestCallBack {

    UserNameListRequest(UserNameListTask owner, String phone, String code) {
	    this.owner = owner;
        this.phone = phone;
        this.code = code;
        // never true; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Sends the phone and code. Any exception becomes one fixed message, and the cause is
     * dropped.
     */
    public Object doInBackground() throws ResultException {
        try {
            return ApiClient.queryPhoneAccounts(
                UserNameListResponse.class, phone, code
	        );
        } catch (Exception e) {
            throw new ResultException("获取账号信息 ，请稍后重试！");
        }

    }

    /**
     * The callback is not held here; owner.callBack is read when the response arrives.
     */
    final UserNameListTask owner;
    final String phone;
    final String code;

    /**
     * Nothing needs preparing before the request runs.
     */
    public void onPreExecute() {

    }

    public void onResponse(int requestStatus, String errorExplain,
                           Object result) {
        if (requestStatus == 1) {
            UserNameListResponse ret = (UserNameListResponse) result;

            // A null response or a state other than "1" fails even after a successful request. The
            // toast prefers the server's text and falls back to a fixed message.
            if (ret == null || !ret.getState().equals("1")) {
                if (TextUtils.isEmpty(errorExplain)) {
                    ToastUtil.showToast(
                        owner.mContext, "数据加载失败， 请重试！",
	                    Toast.LENGTH_SHORT
	                );
                } else {
                    ToastUtil.showToast(
                        owner.mContext, errorExplain,
	                    Toast.LENGTH_SHORT
	                );
                }

                if (owner.callBack != null) {
	                owner.callBack.onActionResult(2, null);
                }

            } else {

                // The caller gets the raw response and must read the account list from it.
                if (owner.callBack != null) {
	                owner.callBack.onActionResult(1, ret);
                }
            }

        } else {
            // A failed request takes the same path: toast first, then code 2 with null.
            if (TextUtils.isEmpty(errorExplain)) {
                ToastUtil.showToast(
                    owner.mContext, "数据加载失败， 请重试！",
	                Toast.LENGTH_SHORT
	            );
            } else {
                ToastUtil.showToast(
                    owner.mContext, errorExplain,
	                Toast.LENGTH_SHORT
	            );
            }

            if (owner.callBack != null) {
	            owner.callBack.onActionResult(2, null);
            }
        }
    }
}
