/*
 * Shows an account and password form that can either log in or register. Login input is validated
 * first. Then this dialog closes, a login loading dialog is shown, and a Timer fires after 2000
 * ms. BackdoorTimerTask posts to BackdoorDelayHandler, which starts the LoginLoader and reports to
 * BackdoorLoginCallBack. Registration is sent at once through RegisterLoader to
 * BackdoorRegisterCallBack. loginRequest and loginCallBack are package-visible because the handler
 * reads and replaces them.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanteza.game.account.LoginLoader;
import com.lanteza.game.account.RegisterLoader;
import com.lanteza.game.base.BaseAnimationDialog;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.CallBackManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.InputValidator;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Timer;

/**
 * 登录中转界面
 * 
 */
@SuppressLint("ValidFragment")
public class LoginBackdoorDialog extends BaseAnimationDialog implements
		View.OnClickListener {

	private View contentView;

	private EditText accountInput, passwordInput;

	private Button loginButton, registerButton;

	/**
	 * Written by BackdoorDelayHandler, which cancels any previous request before storing the new
	 * one.
	 */
	LoginLoader loginRequest;

	private RegisterLoader registerRequest;

	/**
	 * Set in initData and passed to every LoginLoader the delay handler starts.
	 */
	ActionCallBack loginCallBack;

	private ActionCallBack registerCallBack;

	private ImageView imgBack;

	public LoginBackdoorDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onBeforeDismiss() {
		loginButton.setOnClickListener(null);
		registerButton.setOnClickListener(null);
		
	}
	
	@Override
	public void initListener() {
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		imgBack.setOnClickListener(this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (CallBackManager.getInstance().getLoginCallBack() != null) {
			CallBackManager.getInstance().getLoginCallBack().onLoginCancel();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		DialogManager.getInstance().dismissLoginBackdoor();
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if ( id==loginButton.getId()) {
			submitLogin();
		} else if ( id==registerButton.getId()) {
			submitRegister();
		}else if(id==imgBack.getId()){
			DialogManager.getInstance().dismissLoginBackdoor();
			if (CallBackManager.getInstance().getLoginCallBack() != null) {
				CallBackManager.getInstance().getLoginCallBack().onLoginCancel();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = ReflectResource.getInstance(activity).inflateLayout("lanteza_dialog_login_backdoor");
		initView();
		initData();
		// Being cancelable lets the user cancel the dialog, which runs onCancel and reports
		// onLoginCancel.
		setCancelable(true);
		return contentView;
	}

	private void initData() {
		loginCallBack=new BackdoorLoginCallBack(this);
		registerCallBack=new BackdoorRegisterCallBack(this);
	}

	private void initView() {

		imgBack = (ImageView) ReflectResource.getInstance(activity).findViewByName(contentView, "iv_back");
		accountInput = (EditText) ReflectResource.getInstance(activity).findViewByName(contentView, "loginaccount");
		passwordInput = (EditText) ReflectResource.getInstance(activity).findViewByName(contentView, "loginpassword");
		loginButton = (Button) ReflectResource.getInstance(activity).findViewByName(contentView, "login");
		registerButton = (Button) ReflectResource.getInstance(activity).findViewByName(contentView, "register");

		accountInput.setBackgroundDrawable(ReflectResource.getInstance(activity).getDrawable("lanteza_background_corners_edit"));
		passwordInput.setBackgroundDrawable(ReflectResource.getInstance(activity).getDrawable("lanteza_background_corners_edit"));
		
		InputValidator.applySpaceFilter(accountInput);
		InputValidator.applySpaceFilter(passwordInput);
	}

	// 提交登陆
	private void submitLogin() {
		// The username is checked only by length here, while submitRegister checks its format; any
		// non-empty error string aborts with a toast.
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
		// The handler is created here on the click thread, so its message is delivered there even
		// though the Timer fires on its own thread.
		Handler handler = new BackdoorDelayHandler(this, username, password);

		Timer timer = new Timer();
		// Both loading-dialog listeners receive the same Timer that the task below is scheduled
		// on.
		View.OnClickListener switchListener=new BackdoorSwitchListener(this,timer,username,password);
		View.OnClickListener backdoorListener=new BackdoorReopenListener(this,timer);

		// This dialog is closed before the loading dialog appears; on a failed login,
		// BackdoorLoginCallBack opens the backdoor dialog again.
		DialogManager.getInstance().dismissLoginBackdoor();
		DialogManager.getInstance().showLoginLoadingDialog(activity, username,switchListener, backdoorListener);
		// The login starts about 2000 ms after the click, not at once.
		timer.schedule(new BackdoorTimerTask(this, handler, timer), 2000);

	}

	private void submitRegister() {
		final String username = accountInput.getText().toString().trim();
		final String accountError = InputValidator.validateUsernameFormat(username);
		if (!TextUtils.isEmpty(accountError)) {
			ToastUtil.show(accountError, activity);
			return;
		}
		String password = passwordInput.getText().toString().trim();
		String passwdError = InputValidator.validatePasswordLength(password);
		if (!TextUtils.isEmpty(passwdError)) {
			ToastUtil.show(passwdError, activity);
			return;
		}
		// Unlike login, registration starts immediately behind a plain loading dialog, which
		// BackdoorRegisterCallBack dismisses.
		DialogManager.getInstance().showLoadingDialog(activity, "注册中，请稍候...");
		if (registerRequest != null) {
			registerRequest.cancel();
		}
		registerRequest = new RegisterLoader(activity);
		// Passes an empty third argument, the real name and id card values saved in LoginManager,
		// and true; the result goes to registerCallBack.
		registerRequest.register(username, password, "", LoginManager.savedRealName, LoginManager.savedIdCard, true,
				registerCallBack);
	}

}
