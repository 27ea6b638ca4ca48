/*
 * Static holder for login state and the entry points into the login dialogs. It keeps two separate
 * UserInfo slots: userInfo and currentUserInfo are set independently, except that passing null to
 * setUserInfo also clears currentUserInfo. It also holds the saved real name and ID card strings.
 * autoLogin reads the most recently used stored account through UserInfoDao. If both the account
 * and the password are present, it shows a loading dialog and, two seconds later, logs in through
 * DelayedSendTask and AutoLoginHandler. Otherwise it shows an empty login dialog.
 */
package com.lanteza.game.storage;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.lanteza.game.account.LoginLoader;
import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.ui.DialogManager;

import java.util.Timer;

public class LoginManager {

	public static String savedRealName = "";
	public static String savedIdCard = "";

	private static UserInfo currentUserInfo = null;

    private static UserInfo userInfo = null;

	public static void clearSavedRealName() {
		savedRealName = "";
		savedIdCard = "";
	}

	public static UserInfo getCurrentUserInfo() {
		return currentUserInfo;
	}

	public static void autoLogin(Activity activity) {
		UserInfoDao userInfoDao = new UserInfoDao(activity);
		UserInfo userInfo = userInfoDao.getLatestUser();
		// getLatestUser returns an empty UserInfo rather than null when no account is stored, so
		// the empty-string check below handles that case.
		String account = userInfo.getAccount();
		String password = userInfo.getPassword();
		// The DAO is closed before the login is scheduled; the credentials have already been
		// copied into locals.
		userInfoDao.close();
		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            LoginLoader accountApi = new LoginLoader(activity);
            Handler mHandler = new AutoLoginHandler(accountApi, account, password, activity);
            Timer timer = new Timer();
            // Both dialog listeners receive the same timer and LoginLoader that drive the delayed
            // login.
            View.OnClickListener switchListener = new AutoLoginSwitchListener(timer, accountApi, activity, account, password);
            View.OnClickListener backdoorListener = new AutoLoginBackdoorListener(timer, accountApi, activity);
            DialogManager.getInstance().showLoginLoadingDialog(activity,account,switchListener,backdoorListener);
            // The login starts 2000 ms after the loading dialog appears, through a message to
            // mHandler, which calls LoginLoader.login.
            timer.schedule(new DelayedSendTask(mHandler, timer), 2000);
		} else {
			DialogManager.getInstance().showLoginDialog(activity,"","");
		}
	}

	public static void setCurrentUserInfo(UserInfo userInfo) {
		currentUserInfo = userInfo;
	}

    public static void setUserInfo(UserInfo info){
	    userInfo  = info;
	    // 置空即退出登录: isLogin/getUserInfo 读的是 currentUserInfo
	    if (info == null) currentUserInfo = null;
    }

	public static void login(Context context, String account, String password) {
		DialogManager.getInstance().showLoginDialog(context, account, password);
	}

	public static void saveRealName(String realName, String idCard) {
		savedRealName = realName;
		savedIdCard = idCard;
	}

    public static UserInfo getUserInfo(){
	    return userInfo;
    }

	public static void loginWithStoredAccount(Context context){
        UserInfoDao userInfoDao = new UserInfoDao(context);
        UserInfo userInfo = userInfoDao.getLatestUser();
        userInfoDao.close();
        // Prefills the dialog with whatever the newest stored record holds, possibly empty fields
        // when the table has no rows.
        DialogManager.getInstance().showLoginDialog(context,userInfo.getAccount(),userInfo.getPassword());
    }
}
