/*
 * Submits a user's real name and ID card number for verification, as the background work of a
 * RealNameTask request. doInBackground sends them through ApiClient.realNameAuth, and onResponse
 * shows a toast on any failure. On failure the callback gets the ResultWrapper, where the other
 * callbacks here pass null, so the caller can inspect the server's reply.
 */
package com.lanteza.game.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.response.ResultWrapper;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Runs the real-name check for a RealNameTask and reports 1 on success or 2 on failure to
 * task.callBack. The callback is read when the response arrives, not when the request starts.
 */
class RealNameCallBack implements RequestCallBack {

    final RealNameTask task;
    final String realName;
    final String idCard;
    final String userName;

    RealNameCallBack(final RealNameTask task, String userName, String idCard, String realName) {
        this.task = task;
        this.realName = realName;
        this.idCard = idCard;
        this.userName = userName;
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

            // The API takes realName, idCard, userName, the reverse of the constructor's parameter
            // order; keep the two orders matched when changing either.
            return ApiClient.realNameAuth(ResultWrapper.class, realName, idCard, userName);
        } catch (Exception e) {
            // Any exception becomes a ResultException with the fixed failure text.
            throw new ResultException("实名认证失败，请稍后重试！");
        }
    }

    @Override
    public void onResponse(int status, String message, Object object) {
        // Cast up front so both failure branches can pass the same wrapper on; a null object casts
        // to null without error.
        ResultWrapper resultWrapper = (ResultWrapper) object;
        if (status == 1) {
            if (resultWrapper != null && resultWrapper.getState().equals("1")) {
                if (task.callBack != null) {
                    task.callBack.onActionResult(1, null);
                }
            } else {
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.show(task.mContext, "实名认证失败，请稍后重试！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.show(task.mContext, message, Toast.LENGTH_SHORT);
                }
                if (task.callBack != null) {
                    task.callBack.onActionResult(2, resultWrapper);
                }
            }
        } else {
            if (TextUtils.isEmpty(message)) {
                ToastUtil.show(task.mContext, "实名认证失败，请稍后重试！", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.show(task.mContext, message, Toast.LENGTH_SHORT);
            }
            if (task.callBack != null) {
                task.callBack.onActionResult(2, resultWrapper);
            }
        }
    }
}
