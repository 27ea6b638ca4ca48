/*
 * Sends a gift-code claim through ApiClient.receiveGift and reports the parsed GiftKeyResponse
 * through the task's callBack. No toast is shown in any branch. On success the callback gets 1
 * with the full response. On a bad state or a failed request it gets 2 with null, which leaves any
 * message to the caller.
 */
package com.lanteza.game.account;

import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.response.GiftKeyResponse;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Claims a gift code for one user and server on behalf of a ClaimGiftTask. The request uses that
 * task's context.
 */
class GiftKeyCallBack implements RequestCallBack {
    final ClaimGiftTask task;
    final String userName;
    final String giftCode;
    final String serverId;

    GiftKeyCallBack(ClaimGiftTask task, String userName, String giftCode, String serverId) {
        this.task = task;
        this.userName = userName;
        this.giftCode = giftCode;
        this.serverId = serverId;
        // never true; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Object doInBackground() throws ResultException {
        try {
            // Any exception becomes a ResultException with the fixed failure text, and the cause
            // is not kept.
            return ApiClient.receiveGift(GiftKeyResponse.class, this.task.mContext, this.userName, this.giftCode, this.serverId);
        } catch (Exception e) {
            throw new ResultException("领取礼包失败，请稍后重试！");
        }
    }

    @Override
    public void onResponse(int status, String message, Object object) {
        if (status == 1) {
            GiftKeyResponse response = (GiftKeyResponse) object;
            // A response whose state is "1" is passed on whole, so the caller receives all of its
            // fields. Any other state reports 2.
            if (response != null && response.getState().equals("1")) {
                if (task.callBack != null) {
                    task.callBack.onActionResult(1, response);
                }
            } else {
                if (task.callBack != null) {
                    task.callBack.onActionResult(2, null);
                }
            }
        } else {
            if (task.callBack != null) {
                task.callBack.onActionResult(2, null);
            }
        }

    }
}
