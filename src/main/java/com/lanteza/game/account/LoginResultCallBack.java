/*
 * Finishes a login once the channel login reports back. It fails unless the result is 1 and the
 * loader still holds the first-stage reply. On success it saves a UserInfo built from the typed
 * credentials and that reply, and reports 1 with the reply to the caller. It then sets the session
 * users in LoginManager, shows the floating window, requests user info, vouchers and notices, and
 * finally notifies the global login callback. The channel login's own response supplies only the
 * current user's name and token.
 */
package com.lanteza.game.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.bean.response.LoginResponse;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.storage.UserInfoDao;
import com.lanteza.game.ui.CallBackManager;
import com.lanteza.game.ui.ControlManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.ui.FloatWindowManager;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 登录信息回调
 *
 */

class LoginResultCallBack implements ActionCallBack {

    final LoginLoader owner;

    LoginResultCallBack(LoginLoader owner) {
        this.owner = owner;
        // never executes; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int actionResult, Object response) {
        // Dismissed first, so the loading dialog closes on both success and failure.
        DialogManager.getInstance().dismissLoading();
        if (actionResult != 1 || this.owner.response == null) {
            // On failure the channel login's response is read as a message string; null or empty
            // falls back to the fixed network-error text.
            String msg = (String) response;
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.showToast(this.owner.mContext, "登陆异常，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.showToast(this.owner.mContext, msg, Toast.LENGTH_SHORT);
            }
            if (this.owner.callBack != null) {
                this.owner.callBack.onActionResult(2, null);
            }
            if (CallBackManager.getInstance().getLoginCallBack() != null) {
                CallBackManager.getInstance().getLoginCallBack().onLoginFail();
                return;
            }
            return;
        }
        // From here response is the channel login's LoginResponse, separate from owner.response
        // saved by the first stage.
        LoginResponse channelResponse = (LoginResponse) response;
        UserInfoDao dao = new UserInfoDao(this.owner.mContext);
        UserInfo info = new UserInfo();
        // The account field keeps the name the user typed, while the user name comes from the
        // first-stage server reply.
        info.setAccount(this.owner.userName);
        info.setUserName(this.owner.response.getUsername());
        info.setPassword(this.owner.password);
        info.setToken(this.owner.response.getToken());
        info.setGameToken(this.owner.response.getGameToken());
        info.setGameId(this.owner.response.getGameId19196());
        info.setGameName(this.owner.response.getGamename());
        info.setLastLoginTime(System.currentTimeMillis() + "");
        // The record is saved before the caller's callback or any session state is updated.
        dao.saveUser(info);
        if (this.owner.callBack != null) {
            this.owner.callBack.onActionResult(1, this.owner.response);
        }
        // The session user is built from the saved info; the current user on the next line comes
        // from the channel response instead.
        LoginManager.setUserInfo(new UserInfo(info, false));
        LoginManager.setCurrentUserInfo(new UserInfo(channelResponse.getUsername(), channelResponse.getToken()));
        FloatWindowManager.getInstance().show(this.owner.mContext);
        ControlManager.getInstance().requestUserInfo(this.owner.mContext, new UserInfo(info, false));
        // The voucher and notice requests read the user name back from LoginManager, so they must
        // run after setUserInfo above.
        ControlManager.getInstance().requestVoucherList(this.owner.mContext, "", LoginManager.getUserInfo().getUserName(), null);
        ControlManager.getInstance().requestNotice(this.owner.mContext, LoginManager.getUserInfo().getUserName(), null);
        // The global callback is told last, after local state is set and the follow-up requests
        // have been started.
        if (CallBackManager.getInstance().getLoginCallBack() != null) {
            CallBackManager.getInstance().getLoginCallBack().onLoginSuccess(new UserInfo(channelResponse.getUsername(), channelResponse.getToken()));
        }
    }
}
