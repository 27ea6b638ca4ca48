/*
 * Sends an updated PersonalInfo for a user name as the background work of a PersonalInfoTask
 * request. doInBackground passes both values to ApiClient.updatePersonalInfo. onResponse reports 1
 * with null to the task's callBack when status is 1 and the wrapper's state is "1". Otherwise it
 * shows a toast and reports 2 with null. The task's callBack and mContext are read when the
 * response arrives.
 */
package com.lanteza.game.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.PersonalInfo;
import com.lanteza.game.bean.response.ResultWrapper;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class PersonalInfoCallBack implements RequestCallBack {

    final PersonalInfoTask task;
    final String userName;
    /**
     * Held by reference until the background call runs, so the caller's object in its state at
     * that moment is what gets passed on.
     */
    final PersonalInfo info;

    PersonalInfoCallBack(final PersonalInfoTask task, String userName, PersonalInfo info) {
        this.task = task;
        this.userName = userName;
        this.info = info;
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
            return ApiClient.updatePersonalInfo(ResultWrapper.class, userName, info);
        } catch (Exception e) {
            // Any exception from the update becomes a ResultException with the fixed failure text.
            throw new ResultException("个人信息更新失败，请稍后重试！");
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
                // A null or empty message falls back to the fixed text, since TextUtils.isEmpty
                // treats both the same.
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.show(task.mContext, "个人信息更新失败，请稍后重试！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.show(task.mContext, message, Toast.LENGTH_SHORT);
                }
                if (task.callBack != null) {
                    task.callBack.onActionResult(2, null);
                }
            }
        } else {
            if (TextUtils.isEmpty(message)) {
                ToastUtil.show(task.mContext, "个人信息更新失败，请稍后重试！", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.show(task.mContext, message, Toast.LENGTH_SHORT);
            }
            if (task.callBack != null) {
                task.callBack.onActionResult(2, null);
            }
        }

    }
}
