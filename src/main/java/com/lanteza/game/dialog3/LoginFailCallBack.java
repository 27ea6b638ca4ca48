/*
 * Handles a login result for LoginDialog. It always closes the login loading dialog. On any code
 * other than 1, it reads the most recent saved user from UserInfoDao and reopens the login dialog
 * filled with that account and password.
 */
package com.lanteza.game.dialog3;

import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.storage.UserInfoDao;
import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class LoginFailCallBack implements ActionCallBack{
	final LoginDialog dialog;
	
	LoginFailCallBack(LoginDialog loginDialog){
		dialog=loginDialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int resultCode, Object data) {
		DialogManager.getInstance().dismissLoginLoading();
		if (resultCode != 1) {
			UserInfoDao userInfoDao = new UserInfoDao(dialog.activity);
			// The result is used without a null check, so at least one saved user is expected
			// here.
			UserInfo userInfo = userInfoDao.getLatestUser();
			String account = userInfo.getAccount();
			String password = userInfo.getPassword();
			userInfoDao.close();
			DialogManager.getInstance().showLoginDialog(dialog.activity, account, password);
		}
	}
	
}
