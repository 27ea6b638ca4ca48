/*
 * Binds a phone number to a user name with a verification code, as the background work of a
 * BindPhoneTask request. doInBackground sends the three values through ApiClient.bindPhone.
 * onResponse then either reports 1 with the bound number to the task's callBack, or shows a toast
 * and reports 2 with null. callBack, bindPhone and mContext are read from the task when the
 * response arrives, so BindPhoneTask must set them before it starts the request.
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

class BindPhoneCallBack implements RequestCallBack {

    /**
     * Owner whose callBack, bindPhone and mContext are read at response time instead of being
     * copied here.
     */
    final BindPhoneTask task;
    final String userName;
    final String phone;
    final String code;

    BindPhoneCallBack(BindPhoneTask task, String userName, String phone, String code) {
        this.task = task;
        this.userName = userName;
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
            return ApiClient.bindPhone(ResultWrapper.class, this.userName, this.phone, this.code);
        } catch (Exception e) {
            // Any exception from the call is replaced by a ResultException carrying the fixed
            // failure text, and the original cause is not kept.
            throw new ResultException("绑定手机号失败，请稍后重试！");
        }
    }

    @Override
    public void onResponse(int status, String message, Object object) {
        // Success needs both status 1 and a wrapper whose state is the string "1". For example,
        // status 1 with state "0" and message "code expired" shows "code expired" and reports 2.
        if (status == 1) {
            ResultWrapper wrapper = (ResultWrapper) object;
            if (wrapper != null && wrapper.getState().equals("1")) {
                if (task.callBack != null) {
                    task.callBack.onActionResult(1, task.bindPhone);
                }
            } else {
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.show(task.mContext, "绑定手机号失败，请稍后重试！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.show(task.mContext, message, Toast.LENGTH_SHORT);
                }
                if (task.callBack != null) {
                    task.callBack.onActionResult(2, null);
                }
            }
        } else {
            if (TextUtils.isEmpty(message)) {
                ToastUtil.show(task.mContext, "绑定手机号失败，请稍后重试！", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.show(task.mContext, message, Toast.LENGTH_SHORT);
            }
            if (task.callBack != null) {
                task.callBack.onActionResult(2, null);
            }
        }
    }
}
