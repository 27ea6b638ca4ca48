/*
 * Starts the user info, notice and voucher list requests and keeps at most one task of each kind.
 * Each request method first cancels any task of its kind that is still held, then builds a new
 * task from the given Context and starts it. The matching cancel method stops the held task and
 * clears the field.
 */
package com.lanteza.game.ui;

import android.content.Context;

import com.lanteza.game.account.NoticeLoader;
import com.lanteza.game.account.UserInfoTask;
import com.lanteza.game.account.VoucherListTask;
import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.storage.LoginManager;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Http请求控制管理类
 */
public class ControlManager {

    private static ControlManager instance;

    private UserInfoTask userInfoControl; // 获取玩家详情
    private NoticeLoader noticeControl; // 公告

    private VoucherListTask mGetVoucherListControl;

    private ControlManager() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public static ControlManager getInstance() {
        if (instance == null) {
            instance = new ControlManager();
        }
        return instance;
    }

    // 获取本渠道的玩家信息
    public void requestUserInfo(Context context, UserInfo info) {
        if (userInfoControl != null) cancelUserInfo();
        userInfoControl = new UserInfoTask(context);
        // Passes null as the second argument, so no callback is supplied from here.
        userInfoControl.loadUserInfo(info, null);
    }

    // 公告
    public void requestNotice(Context context, String userName, ActionCallBack resultCall) {
        if (noticeControl != null) cancelNotice();
        noticeControl = new NoticeLoader(context);
        // The name is read from LoginManager's stored user info, so a user must be stored; if
        // getUserInfo() returns null, this line throws NullPointerException.
        noticeControl.loadNotice(LoginManager.getUserInfo().getUserName(), resultCall);
    }

    //代金券
    public void requestVoucherList(Context context, String token, String userName, ActionCallBack resultCall) {
        if (mGetVoucherListControl != null) {
            cancelVoucherList();
        }
        mGetVoucherListControl = new VoucherListTask(context);
        mGetVoucherListControl.loadVoucherList(token, userName, resultCall);
    }

    public void cancelVoucherList() {
        if (mGetVoucherListControl != null) {
            // Clearing the field after cancelling makes a second cancel, or a cancel with nothing
            // held, do nothing.
            mGetVoucherListControl.cancelTask();
            mGetVoucherListControl = null;
        }
    }

    public void cancelNotice() {
        if (noticeControl != null) {
            noticeControl.cancelTask();
            noticeControl = null;
        }
    }

    public void cancelUserInfo() {
        if (userInfoControl != null) {
            userInfoControl.cancelTask();
            userInfoControl = null;
        }
    }

}
