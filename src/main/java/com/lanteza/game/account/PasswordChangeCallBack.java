/*
 * Sets a new password for a user name as the background work of a PasswordChangeTask request.
 * doInBackground sends the user name and new password through ApiClient.resetPassword. On success
 * onResponse reports 1 with null to the task's callBack; on failure it shows a toast and reports 2
 * with null. callBack and mContext are read from the task when the response arrives.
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

class PasswordChangeCallBack implements RequestCallBack {

    final PasswordChangeTask task;
    final String userName;
    final String newPassword;

    PasswordChangeCallBack(PasswordChangeTask task, String userName, String newPassword) {
        this.task = task;
        this.userName = userName;
        this.newPassword = newPassword;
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
            // Only the two stored values are sent; no old password or code goes with them.
            return ApiClient.resetPassword(ResultWrapper.class, this.userName, this.newPassword);
        } catch (Exception e) {
            // Any exception, network or otherwise, is turned into a ResultException with the fixed
            // failure text.
            throw new ResultException("修改密码失败，请检查网络是否正常，稍后重试！");
        }
    }

    @Override
    public void onResponse(int status, String message, Object object) {
        if (status == 1) {
            ResultWrapper wrapper = (ResultWrapper) object;
            if (wrapper != null && wrapper.getState().equals("1")) {
                if (task.callBack != null) {
                    task.callBack.onActionResult(1, null);
                }
            } else {
                // The failure toast shows the given message when it is non-empty, and the fixed
                // text otherwise.
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.show(task.mContext, "修改密码失败，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.show(task.mContext, message, Toast.LENGTH_SHORT);
                }
                if (task.callBack != null) {
                    task.callBack.onActionResult(2, null);
                }
            }
        } else {

            if (TextUtils.isEmpty(message)) {
                ToastUtil.show(task.mContext, "修改密码失败，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.show(task.mContext, message, Toast.LENGTH_SHORT);
            }
            if (task.callBack != null) {
                task.callBack.onActionResult(2, null);
            }
        }
    }
}
