/*
 * Handles the reply to the real-name submission that IdCardDialog.commit starts. The loading
 * dialog is closed on every result. Result code 1 shows the success mark, hides the verifying
 * layout and sets isIdVerified; any other code clears isIdVerified and toasts either the server's
 * message or a fixed fallback text.
 */
package com.lanteza.game.dialog2;

import android.text.TextUtils;
import android.view.View;

import com.lanteza.game.bean.response.ResultWrapper;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class IdCardCallback implements ActionCallBack {
    final IdCardDialog dialog;

    IdCardCallback(IdCardDialog idcarddialog)
    {
        dialog = idcarddialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object data)
    {
        // The cast runs before the result code is checked, so data must be a ResultWrapper or null.
        ResultWrapper resultwrapper = (ResultWrapper)data;
        DialogManager.getInstance().dismissLoading();
        if(resultCode == 1)
        {
            // Only mode 2 gets this extra toast; in that mode cancelPayment later reports code 1
            // to the caller because isIdVerified is now true.
            if(dialog.mode == 2)
                ToastUtil.show(dialog.mContext, "\u5B9E\u540D\u8BA4\u8BC1\u6210\u529F\uFF0C\u9000\u51FA\u6B64\u9875\u9762\u540E\u7EE7\u7EED\u652F\u4ED8", 0);
            dialog.checkSuccessView.setVisibility(View.VISIBLE);
            dialog.verifyingLayout.setVisibility(View.GONE);
            dialog.isIdVerified = true;
            dialog.canPay = false;
        } else
        {
            dialog.isIdVerified = false;
            // The server message is used only when the wrapper is non-null and its message is
            // non-empty; a null wrapper or an empty message falls back to the fixed text.
            if(resultwrapper != null && (resultwrapper == null || !TextUtils.isEmpty(resultwrapper.getErrcMsg())))
                ToastUtil.showMessage(resultwrapper.getErrcMsg(), dialog.mContext);
            else
                ToastUtil.showMessage("\u5B9E\u540D\u4FE1\u606F\u63D0\u4EA4\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5", dialog.mContext);
        }
    }
}
