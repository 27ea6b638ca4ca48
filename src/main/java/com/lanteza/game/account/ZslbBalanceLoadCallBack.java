/*
 * Loads one user's balance in the background through ApiClient.queryZsCoinBalance for
 * ZslbBalanceLoader, wrapping any exception in a ResultException. The reply goes to the loader's
 * callBack, which is read when the reply arrives rather than when the request starts.
 */
package com.lanteza.game.account;

import com.lanteza.game.bean.response.LBBalanceResponse;
import com.lanteza.game.base.ResultException;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 赠送乐币余额加载
 */

class ZslbBalanceLoadCallBack implements RequestCallBack {
    final ZslbBalanceLoader owner;
    final String userName;

    ZslbBalanceLoadCallBack(ZslbBalanceLoader owner, String userName) {
        this.owner = owner;
        this.userName = userName;
        // never executes; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws ResultException {
        try {
            return ApiClient.queryZsCoinBalance(LBBalanceResponse.class, this.userName);
        } catch (Exception e) {
            throw new ResultException("数据加载失败");
        }
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onResponse(int errorCode, String errorMsg, Object response) {
        // Success means code 1 and a non-null body whose state is "1", and then the whole
        // LBBalanceResponse, not just its data, is passed with code 1. Every other case passes
        // code 2 with null, and with no callback nothing is shown.
        if (1 == errorCode) {
            LBBalanceResponse balanceResponse = (LBBalanceResponse) response;
            if (balanceResponse == null || !balanceResponse.getState().equals("1")) {
                if (this.owner.callBack != null) {
                    this.owner.callBack.onActionResult(2, null);
                }
            } else if (this.owner.callBack != null) {
                this.owner.callBack.onActionResult(1, response);
            }
        } else if (this.owner.callBack != null) {
            this.owner.callBack.onActionResult(2, null);
        }
    }
}
