/*
 * Handles the account-cancellation result for DeleteAccountDialog: every call dismisses the
 * loading dialog, and only result code 1 goes further. On success it shows a toast, clears the
 * stored user info, finishes all activities and removes floating windows. When
 * ApiUrls.isAccountSwitchEnabled is set, it then dismisses all dialogs and calls the registered
 * logout callback. Otherwise it resets CallBackManager and schedules an ExitHandler to kill the
 * process.
 */
package com.lanteza.game.dialog2;

import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.ActivityCache;
import com.lanteza.game.ui.CallBackManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.ui.FloatWindowManager;
import com.lanteza.game.util.ToastUtil;
import com.lanteza.game.constant.ApiUrls;
import com.rennotia.fixpatch.AntilazyLoad;

class DeleteResultCallBack implements ActionCallBack {

	final DeleteAccountDialog dialog;

	DeleteResultCallBack(DeleteAccountDialog dialog) {
		this.dialog = dialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int resultCode, Object obj) {
		DialogManager.getInstance().dismissLoading();
		if (resultCode == 1) {
			if (ApiUrls.isAccountSwitchEnabled) {
				ToastUtil.show("账号注销成功，请重新登录", this.dialog.mContext);
				LoginManager.setUserInfo(null);

				ActivityCache.getInstance().finishAll();
				FloatWindowManager.getInstance().removeAll();
				DialogManager.getInstance().dismissAll();

				if(CallBackManager.getInstance().getLogoutAccountCallBack() != null) {
					CallBackManager.getInstance().getLogoutAccountCallBack().onLogout();
				}

			} else {
				ToastUtil.show("账号注销成功，三秒后即将退出游戏", this.dialog.mContext);
				LoginManager.setUserInfo(null);

				ActivityCache.getInstance().finishAll();
				FloatWindowManager.getInstance().removeAll();
				CallBackManager.getInstance().reset();

				ExitHandler h = new ExitHandler(DeleteResultCallBack.this);
				// The message is handled 300 ms later, on the thread whose Looper the handler took
				// at construction.
				h.sendEmptyMessageDelayed(0, 300);
			}

		}
	}

}
