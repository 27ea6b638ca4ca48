/*
 * Runs an account login in two stages. login() stores the credentials and the caller's callback on
 * the loader, then starts a RequestTask driven by LoginRequestCallBack, which reads those fields.
 * If the server accepts the login, that callback keeps the reply in response and starts a
 * LoginController login. The result of that second login reaches LoginResultCallBack through
 * loginCallBack. The loader's package-private fields are the state both callbacks share.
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
 * 登录加载
 *
 */

public class LoginLoader extends BaseControl {
    String password;
    /**
     * First-stage server reply. Each login() resets it to null, and LoginResultCallBack treats a
     * null value as failure.
     */
    LoginResponse response;
    String userName;
    private RequestTask task;
    ActionCallBack callBack;
    LoginController channelLogin;
    ActionCallBack loginCallBack;

    public LoginLoader(Context context) {
        super(context);
        // never executes; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        loginCallBack = new LoginResultCallBack(this);
    }

    /**
     * Asks an unfinished request task to cancel and cancels any channel login already created, so
     * an earlier attempt is stopped before a new one begins.
     */
    public void cancel() {
        if (null != this.task && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
        if (null != channelLogin) {
            channelLogin.cancel();
        }
    }

    public void login(String userName, String password, ActionCallBack action) {
        this.callBack = action;
        this.userName = userName;
        this.password = password;
        this.response = null;
        // Runs after the fields are reset, so the previous attempt is stopped while the new
        // credentials are already in place.
        cancel();
        this.task = new RequestTask(mContext, new LoginRequestCallBack(this));
        // With parallel support the task runs on the shared thread pool rather than the default
        // executor, so it need not wait behind other AsyncTasks.
        if (StorageUtil.isSupportParallel()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            task.execute(new Void[0]);
        }
    }
}
