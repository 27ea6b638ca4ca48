/*
 * Main account and password login screen. It is pre-filled from the constructor and offers a
 * drop-down of users saved through UserInfoDao; picking one fills both fields. Login follows a
 * delayed path: validate, close this dialog, and show a login loading dialog. After 2000 ms,
 * LoginTimerTask posts to LoginDelayHandler, which starts the LoginLoader and reports to
 * LoginFailCallBack. The other buttons close this dialog and open find-password, phone
 * registration or the backdoor login dialog.
 */
package com.lanteza.game.dialog3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanteza.game.account.LoginLoader;
import com.lanteza.game.adapter.UserAdapter;
import com.lanteza.game.base.BaseAnimationDialog;
import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.UserInfoDao;
import com.lanteza.game.ui.CallBackManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.DensityUtil;
import com.lanteza.game.util.InputValidator;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 账户密码登录界面
 * 
 *
 */
@SuppressLint("ValidFragment")
public class LoginDialog extends BaseAnimationDialog implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Initial field values from the constructor, copied into the inputs by initData.
	 */
	private String account, password;

	private View contentView;

	private EditText accountInput, passwordInput;

	private TextView findPwdView;

	private ImageView selectImage;

	private Button loginButton, registerButton,backdoorButton;

	private LinearLayout loginLayout;

	private ListView optionsList;

	private PopupWindow optionsPopup;

	private View optionsView;

	private UserAdapter optionsAdapter;

	/**
	 * Loaded once in initData; popup list positions index straight into it.
	 */
	private ArrayList<UserInfo> userInfos;

	/**
	 * Replaced by LoginDelayHandler, which cancels the previous request first.
	 */
	LoginLoader loginRequest;

	ActionCallBack loginCallBack;

	// DialogManager closes this dialog after clearing its slot, which by onDismiss may hold a newer login dialog
	private boolean closedByManager;

	public LoginDialog(Context context, String account, String password) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.account = account;
		this.password = password;
	}

	@Override
	public void onBeforeDismiss() {
		// Marks this dismissal as coming through this hook, which onDismiss checks.
		closedByManager = true;
		selectImage.setOnClickListener(null);
		findPwdView.setOnClickListener(null);
		loginButton.setOnClickListener(null);
		registerButton.setOnClickListener(null);
		optionsList.setOnItemClickListener(null);
		backdoorButton.setOnClickListener(null);
	}
	
	@Override
	public void initListener() {
		selectImage.setOnClickListener(this);
		findPwdView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		optionsList.setOnItemClickListener(this);
		backdoorButton.setOnClickListener(this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// A cancel reports onLoginCancel to the registered login callback only if one is set.
		if (CallBackManager.getInstance().getLoginCallBack() != null) {
			CallBackManager.getInstance().getLoginCallBack().onLoginCancel();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Only a dismissal without a preceding onBeforeDismiss calls dismissLogin.
		if (!closedByManager) {
			DialogManager.getInstance().dismissLogin();
		}
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if ( id==selectImage.getId()) {
			showAccountOptions();
		} else if ( id==findPwdView.getId()) {
			// Each navigation branch closes this dialog through DialogManager before opening the
			// next one; registration opens the phone code dialog with two empty strings.
			DialogManager.getInstance().dismissLogin();
			DialogManager.getInstance().showFindPwdByPhoneDialog(activity);
		} else if ( id==loginButton.getId()) {
			submitLogin();
		} else if ( id==registerButton.getId()) {
			DialogManager.getInstance().dismissLogin();
			DialogManager.getInstance().showPhoneCodeDialog(activity, "", "");
		} else if ( id==backdoorButton.getId()) {
			DialogManager.getInstance().dismissLogin();
			DialogManager.getInstance().showLoginBackdoorDialog(activity);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		contentView = ReflectResource.getInstance(activity).inflateLayout("lanteza_dialog_login");

		initView();
		// initData fills views that initView looks up, so this order is required.
		initData();

		return contentView;
	}

	// 显示账户记录列表
	private void showAccountOptions() {
		if (optionsPopup == null) {
			// The popup is built on first use, as wide as loginLayout is at that moment and 123 dp
			// tall. Later opens reuse that width.
			optionsPopup = new PopupWindow(optionsView, loginLayout.getWidth(),
					DensityUtil.dip2px(activity, 123), true);
			optionsPopup.setOutsideTouchable(true);
			optionsPopup.setBackgroundDrawable(ReflectResource.getInstance(activity).getDrawable("lanteza_bg_transparent"));
			optionsPopup.setFocusable(true);
		}

		optionsPopup.showAsDropDown(loginLayout, 0, 0);
		// The adapter is refreshed each time the popup opens.
		optionsAdapter.notifyDataSetChanged();
	}

	// 隐藏账户记录菜单
	private void hideAccountOptions() {
		if (optionsPopup != null) {
			optionsPopup.dismiss();
		}
	}

	private void initData() {

		accountInput.setText(account);
		passwordInput.setText(password);

		// 查询用户信息
		UserInfoDao userInfoDao = new UserInfoDao(activity);
		userInfos = userInfoDao.getAllUsers();
		// The DAO is closed right after reading, so userInfos is a snapshot taken when the view is
		// created.
		userInfoDao.close();
		optionsAdapter = new UserAdapter(activity, userInfos);
		optionsList.setAdapter(optionsAdapter);

		loginCallBack=new LoginFailCallBack(this);
	}

	private void initView() {
		accountInput = (EditText) ReflectResource.getInstance(activity).findViewByName(contentView, "loginaccount");
		passwordInput = (EditText) ReflectResource.getInstance(activity).findViewByName(contentView, "loginpassword");
		selectImage = (ImageView) ReflectResource.getInstance(activity).findViewByName(contentView, "btn_select");
		findPwdView = (TextView) ReflectResource.getInstance(activity).findViewByName(contentView, "tv_find_pwd");
		loginButton = (Button) ReflectResource.getInstance(activity).findViewByName(contentView, "login");
		registerButton = (Button) ReflectResource.getInstance(activity).findViewByName(contentView, "register");
		loginLayout = (LinearLayout) ReflectResource.getInstance(activity).findViewByName(contentView, "rl_login");

		optionsView = ReflectResource.getInstance(activity).inflateLayout("lanteza_pop_options");
		optionsList = (ListView) ReflectResource.getInstance(activity).findViewByName(optionsView, "list");
		backdoorButton = (Button) ReflectResource.getInstance(activity).findViewByName(contentView, "button_back_door");
		
		InputValidator.applySpaceFilter(accountInput);
		InputValidator.applySpaceFilter(passwordInput);
	}

	private void submitLogin() {
		// Same validation as the backdoor dialog: trimmed username by length, then password; the
		// first error stops with a toast.
		final String username = accountInput.getText().toString().trim();
		final String accountError = InputValidator.validateUsernameLength(username);
		if (!TextUtils.isEmpty(accountError)) {
			ToastUtil.show(accountError, activity);
			return;
		}
		final String password = passwordInput.getText().toString().trim();
		final String passwdError = InputValidator.validatePasswordLength(password);
		if (!TextUtils.isEmpty(passwdError)) {
			ToastUtil.show(passwdError, activity);
			return;
		}
		// Created on the click thread, so the delayed login runs there and not on the Timer
		// thread.
		Handler handler = new LoginDelayHandler(this, username, password);

		Timer timer = new Timer();
		View.OnClickListener switchListener=new LoginSwitchListener(this,timer,username,password);
		View.OnClickListener backdoorListener=new LoginBackdoorListener(this,timer);
		
		DialogManager.getInstance().dismissLogin();
		DialogManager.getInstance().showLoginLoadingDialog(activity, username,switchListener,backdoorListener);
		// LoginTimerTask fires once after 2000 ms and then cancels the timer.
		timer.schedule(new LoginTimerTask(this, handler, timer), 2000);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes userInfos directly, relying on the adapter showing that same list
		// in order.
		UserInfo userInfo = userInfos.get(position);
		accountInput.setText(userInfo.getAccount());
		passwordInput.setText(userInfo.getPassword());
		hideAccountOptions();
	}

}
