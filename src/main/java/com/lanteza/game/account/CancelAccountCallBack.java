/*
 * Deletes the logged-in account as the background work of a CancelAccountTask request. The user
 * name comes from LoginManager's current user info. Code and password are read from the task's
 * fields inside doInBackground, so cancelAccount must assign them before it starts the request. A
 * failure shows a toast with the given message, or with the fixed fallback text when that message
 * is empty.
 */
package com.lanteza.game.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.response.ResultWrapper;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Checks the logged-in account with a code or password through deleteAccount. It reports 1
 * on success, or 2 with null otherwise.
 */
class CancelAccountCallBack implements RequestCallBack {

    /**
     * Shared state: code, password, callBack and mContext are read from this task, not copied into
     * this callback.
     */
    final CancelAccountTask task;

    CancelAccountCallBack(CancelAccountTask task) {
        this.task = task;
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
            // The user name is looked up when the background work runs, not when the callback is
            // created.
            return ApiClient.deleteAccount(ResultWrapper.class, LoginManager.getUserInfo().getUserName(), task.password, task.code);
        } catch (Exception e) {
            // Any exception becomes a ResultException with the fixed failure text, and the cause
            // is dropped.
            throw new ResultException("账号注销失败，请稍候再试！");
        }
    }

    @Override
    public void onResponse(int status, String message, Object object) {
        if (status == 1) {
            ResultWrapper resultWrapper = (ResultWrapper) object;
            // Only a state equal to the string "1" counts as success. State "0" with an empty
            // message toasts the fixed text and reports 2.
            if (resultWrapper != null && resultWrapper.getState().equals("1")) {
                if (task.callBack != null) {
                    task.callBack.onActionResult(1, null);
                }
            } else {
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.show(task.mContext, "账号注销失败，请稍候再试！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.show(task.mContext, message, Toast.LENGTH_SHORT);
                }
                if (task.callBack != null) {
                    task.callBack.onActionResult(2, null);
                }
            }
        } else {
            if (TextUtils.isEmpty(message)) {
                ToastUtil.show(task.mContext, "账号注销失败，请稍候再试！", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.show(task.mContext, message, Toast.LENGTH_SHORT);
            }
            if (task.callBack != null) {
                task.callBack.onActionResult(2, null);
            }
        }
    }
}
