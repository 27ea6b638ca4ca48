/*
 * Checks a phone verification code as the background work of a VerifyTask request. doInBackground
 * sends the phone and code through ApiClient.verifyPhoneCode. On success onResponse passes the
 * whole ResultWrapper to the task's callBack with 1. A rejected code (status 1 with another state)
 * reports 2 without a toast. A failed request (status not 1) first shows a toast through
 * ToastUtil.showText.
 */
package com.lanteza.game.account;

import android.text.TextUtils;

import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.response.ResultWrapper;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class VerifyCallBack implements RequestCallBack {

    final VerifyTask task;
    final String phone;
    final String code;

    VerifyCallBack(VerifyTask task, String phone, String code) {
        this.task = task;
        this.phone = phone;
        this.code = code;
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
            return ApiClient.verifyPhoneCode(ResultWrapper.class, this.phone, this.code);
        } catch (Exception e) {
            // Every exception is reported with the same network-error text, whatever its cause.
            throw new ResultException("网络异常，请稍后重试！");
        }
    }

    @Override
    public void onResponse(int status, String message, Object object) {
        if (status == 1) {
            ResultWrapper wrapper = (ResultWrapper) object;
            if (wrapper != null && wrapper.getState().equals("1")) {
                if (task.callBack != null) {
                    task.callBack.onActionResult(1, wrapper);
                }
            } else {
                if (task.callBack != null) {
                    task.callBack.onActionResult(2, null);
                }
            }
        } else {
            // An empty message falls back to a fixed text instead of leaving the toast blank.
            if (TextUtils.isEmpty(message)) {
                ToastUtil.showText("您的网络未连接，请先连接网络", task.mContext);
            } else {
                ToastUtil.showText(message, task.mContext);
            }
            if (task.callBack != null) {
                task.callBack.onActionResult(2, null);
            }
        }

    }
}
