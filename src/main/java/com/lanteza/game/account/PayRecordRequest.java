/*
 * Fetches one page of pay records for a PayRecordLoader and turns the outcome into a callback.
 * doInBackground asks for the page by user name, page index and page size. onResponse then reports
 * code 1 with the parsed response, or code 2 with an error message string.
 */
package com.lanteza.game.account;

import android.text.TextUtils;

import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.response.PayRecordResponse;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.rennotia.fixpatch.AntilazyLoad;

class PayRecordRequest implements RequestCallBack {
    PayRecordRequest(PayRecordLoader owner, String userName, int pageIndex, int pageSize) {
	    this.owner = owner;
        this.userName = userName;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        // never true; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Any failure becomes one fixed message, and the original exception is not kept.
     */
    public Object doInBackground() throws ResultException {
        try {
            return ApiClient.queryRecordPage(
                PayRecordResponse.class,
                userName,
                pageIndex,
                pageSize
	        );
        } catch (Exception e) {
            throw new ResultException("获取充值记录失败，请稍后重试！");
        }
    }

    /**
     * owner.callback is read when the response arrives, not when the request is built.
     */
    final PayRecordLoader owner;
    final String userName;
    final int pageIndex;
    final int pageSize;

    /**
     * Nothing needs preparing before the request runs.
     */
    public void onPreExecute() {

    }

    public void onResponse(int requestStatus, String errorExplain,
        Object result) {
        // Success needs both a status of 1 and a response whose state is "1"; a null response
        // counts as failure.
        if (requestStatus == 1) {
            PayRecordResponse res = (PayRecordResponse) result;

            if (res == null || !res.getState().equals("1")) {
                // Unlike requests that pass null, failures here pass the message itself as the
                // result, and a fixed default is used when the server gave none.
                if (TextUtils.isEmpty(errorExplain)) {
	                errorExplain = "获取礼包数据失败，请稍候再试";
                }

                if (owner.callback != null) {
	                owner.callback.onActionResult(2, errorExplain);
                }

            } else {
                if (owner.callback != null) {
	                owner.callback.onActionResult(1, res);
                }
            }

        } else {
            // A failed request takes the same path: the server's text or the default, then code 2.
            if (TextUtils.isEmpty(errorExplain)) {
	            errorExplain = "获取礼包数据失败，请稍候再试";
            }

            if (owner.callback != null) {
	            owner.callback.onActionResult(2, errorExplain);
            }
        }
    }
}
