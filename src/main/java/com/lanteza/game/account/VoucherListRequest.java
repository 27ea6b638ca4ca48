/*
 * Fetches the user's voucher list for one server in the background for the VoucherListTask that
 * created it. doInBackground turns any exception from ApiClient.queryVoucherList into a
 * ResultException with a user-facing message. onResponse reads owner.callBack only when the reply
 * arrives, so it reports to whichever callback the owner holds at that moment.
 */
package com.lanteza.game.account;

import com.lanteza.game.bean.response.VoucherResponse;
import com.lanteza.game.base.ResultException;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.lanteza.game.ui.FloatWindowManager;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 代金券列表获取
 *
 */

class VoucherListRequest implements RequestCallBack {
    final VoucherListTask owner;
    final String userName;
    final String serverId;

    /**
     * The parameter order is serverId before userName, the reverse of the order passed to
     * queryVoucherList.
     */
    VoucherListRequest(VoucherListTask owner, String serverId, String userName) {
        this.owner = owner;
        this.serverId = serverId;
        this.userName = userName;
        // never executes; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws ResultException {
        try {
            return ApiClient.queryVoucherList(VoucherResponse.class, this.userName, this.serverId);
        } catch (Exception e) {
            throw new ResultException("代金券列表获取失败, 请稍后重试!");
        }
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onResponse(int errorCode, String errorMsg, Object response) {
        // Every path reports code 1: a failed request, a null body or a state other than "1" pass
        // null, and only success passes the list. With no callback, a list of 3 shows a tip
        // counting 3, and an empty list shows nothing.
        if (errorCode == 1) {
            VoucherResponse voucherResponse = (VoucherResponse) response;
            if (voucherResponse == null || !voucherResponse.getState().equals("1")) {
                if (this.owner.callBack != null) {
                    this.owner.callBack.onActionResult(1, null);
                }
            } else if (this.owner.callBack != null) {
                this.owner.callBack.onActionResult(1, voucherResponse.getData());
            } else if (voucherResponse.getData().size() >= 1) {
                FloatWindowManager.getInstance().showTip(this.owner.mContext, "您有" + voucherResponse.getData().size() + "张代币券");
            }
        } else if (this.owner.callBack != null) {
            this.owner.callBack.onActionResult(1, null);
        }
    }
}
