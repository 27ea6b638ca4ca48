/*
 * Registers an account in the same two stages as login. register() stores the credentials, code,
 * channel and device code on the loader and starts a RequestTask driven by
 * RegisterRequestCallBack. An accepted registration reply is kept in response and used for a
 * LoginController login. The result of that login reaches RegisterResultCallBack through
 * registerCallBack. The package-private fields are the state these callbacks share.
 */
package com.lanteza.game.account;

import android.content.Context;
import android.os.AsyncTask;

import com.lanteza.game.request.LoginController;
import com.lanteza.game.base.BaseControl;
import com.lanteza.game.base.RequestTask;
import com.lanteza.game.bean.response.LoginResponse;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 注册加载
 */

public class RegisterLoader extends BaseControl {
    String channel;
    String code;
    String deviceCode;
    String password;
    /**
     * Registration reply; cleared on each register() so RegisterResultCallBack fails unless a new
     * reply has arrived.
     */
    LoginResponse response;
    String userName;
    private RequestTask task;
    ActionCallBack callBack;
    LoginController channelLogin;
    ActionCallBack registerCallBack;

    public RegisterLoader(Context context) {
        super(context);
        // never executes; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        registerCallBack = new RegisterResultCallBack(this);
    }

    /**
     * Stops only an unfinished request task; a channelLogin already started is not cancelled here.
     */
    public void cancel() {
        if (null != this.task && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    /**
     * autoLogin is not stored on the loader; it goes to the request callback and from there into
     * the registration request.
     */
    public void register(String userName, String password, String code, String channel, String deviceCode, boolean autoLogin, ActionCallBack action) {
        this.callBack = action;
        this.userName = userName;
        this.password = password;
        this.code = code;
        this.channel = channel;
        this.deviceCode = deviceCode;
        this.response = null;
        // Runs after the new values are stored, so a previous registration task is stopped before
        // its replacement is created.
        cancel();
        this.task = new RequestTask(mContext, new RegisterRequestCallBack(this, autoLogin));
        // With parallel support the task runs on the shared thread pool rather than the default
        // executor.
        if (StorageUtil.isSupportParallel()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            task.execute(new Void[0]);
        }
    }
}
