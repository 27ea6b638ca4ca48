/*
 * Handles the user-name query from FindPwdByPhoneDialog. It always closes the loading dialog and,
 * only when the code is 1, reads the names from the response. Exactly one name opens the
 * reset-password dialog for it. Any other count marks only the first name as selected and opens
 * the user list dialog.
 */
package com.lanteza.game.dialog3;

import com.lanteza.game.bean.UserName;
import com.lanteza.game.bean.response.UserNameListResponse;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

class UserNameListCallBack implements ActionCallBack{
	final FindPwdByPhoneDialog dialog;

	UserNameListCallBack(FindPwdByPhoneDialog findPwdByPhoneDialog) {
		dialog=findPwdByPhoneDialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int resultCode, Object data) {
		DialogManager.getInstance().dismissLoading();
		if (resultCode == 1) {
			UserNameListResponse response = (UserNameListResponse) data;
			ArrayList<UserName> userNames = response.getUserData();
			// A null list does nothing and leaves the find-password dialog open; an empty list
			// goes to the else branch and opens an empty user list.
			if (userNames != null) {
				if (userNames.size() == 1) {
					DialogManager.getInstance().dismissFindPwdByPhone();
					DialogManager.getInstance().showResetPasswordDialog(dialog.activity, userNames.get(0).getUsername());
				} else {
					for (int i = 0; i < userNames.size(); i++) {
						// Selection flags are the strings "1" and "0"; for example, three names
						// end up flagged 1, 0, 0.
						if (i == 0) {
							userNames.get(i).setIsSelect("1");
						} else
							userNames.get(i).setIsSelect("0");
					}
					DialogManager.getInstance().dismissFindPwdByPhone();
					DialogManager.getInstance().showUserListDialog(dialog.activity, userNames);
				}
			}
		}
	}
}
