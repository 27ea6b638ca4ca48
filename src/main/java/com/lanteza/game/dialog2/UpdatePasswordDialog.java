/*
 * Full-screen dialog for changing the password, with two paths chosen by whether the account has a
 * bound phone. onCreate inflates the view, builds the five callbacks and requests user info.
 * BindInfoCallBack then stores bindPhone, shows either the old-password row or the SMS-code row,
 * and attaches the click listeners. Submitting checks the new and confirm fields, then checks
 * either the old password through a UserInfoTask or the code through a VerifyTask. The matching
 * callback starts a PasswordChangeTask, and PasswordChangedCallBack handles its result; the
 * loading dialog shown on submit is closed by whichever callback ends the chain.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanteza.game.account.PasswordChangeTask;
import com.lanteza.game.account.UserInfoTask;
import com.lanteza.game.account.VerifyCodeSender;
import com.lanteza.game.account.VerifyTask;
import com.lanteza.game.base.BaseFullScreenDialog;
import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ResourceUtil;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.InputValidator;
import com.lanteza.game.util.ToastUtil;
import com.lanteza.game.widget.TimeTextView;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 修改密码
 * 
 *
 */
public class UpdatePasswordDialog extends BaseFullScreenDialog implements View.OnClickListener {
	private View contentView;
	private ImageView imgBack;
	private TextView tvTitle;
	
	private EditText oldPasswordEdit;
	/**
	 * Fields without private are shared with the callback classes in this package, which read the
	 * inputs, switch the layouts and restart the countdown.
	 */
	EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private EditText codeEdit;
	private Button confirmButton;
	TimeTextView codeTimer;
	LinearLayout oldPasswordLayout;
	LinearLayout phoneCodeLayout;
	View codeLine;
	
	/**
	 * Null or empty selects the old-password path, otherwise the SMS-code path; BindInfoCallBack
	 * sets it from the loaded info and clears it on failure.
	 */
	String bindPhone;
	
	private ActionCallBack checkCallBack;
	private UserInfoTask passwordCheckRequest;
	private VerifyTask checkRequest;

	PasswordChangeTask changeRequest;
	private VerifyCodeSender sendCodeRequest;
	private UserInfoTask userInfoLoader;

	
	ActionCallBack changeCallBack;

	private ActionCallBack userInfoCallBack;
	private ActionCallBack passwordCheckCallBack;

	private ActionCallBack sendCodeCallBack;
	
	public UpdatePasswordDialog(Context context) {
		super(context);
		// 供 fixpatch 热修复使用的类引用
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	private void loadUserInfo(){
		userInfoLoader=new UserInfoTask(mContext);
		userInfoLoader.loadUserInfo(LoginManager.getUserInfo(), userInfoCallBack);
	}
	
	/**
	 * Reachable only after user info has loaded, because the listeners are attached then; a
	 * validation error shows a toast and returns before any loading dialog or request.
	 */
	private void submitPasswordChange(){
		String error=InputValidator.validatePasswordConfirm(newPasswordEdit.getText().toString(),
				confirmPasswordEdit.getText().toString());
		if (!TextUtils.isEmpty(error)) {
			ToastUtil.show(mContext, error, 0);
			return;
		}
		
		// Old-password path: the typed password is set on the UserInfo from
		// LoginManager.getUserInfo and sent through a UserInfoTask, whose result goes to
		// VerifyPasswordCallBack, which changes the password on code 1.
		if(TextUtils.isEmpty(bindPhone)){
			String password=oldPasswordEdit.getText().toString();
			if(TextUtils.isEmpty(password)){
				ToastUtil.show(mContext, "请输入原始密码", 0);
				return;
			}
			DialogManager.getInstance().showLoadingDialog(mContext, "正在修改...");
			passwordCheckRequest=new UserInfoTask(mContext);
			UserInfo info=LoginManager.getUserInfo();
			info.setPassword(password);
			passwordCheckRequest.loadUserInfo(info, passwordCheckCallBack);
		}else{
			// Code path: the code is checked locally first, then VerifyTask checks it against
			// bindPhone and reports to VerifyPhoneCallBack.
			String code=codeEdit.getText().toString();
			error=InputValidator.validateVerifyCode(code);
			if(!TextUtils.isEmpty(error)){
				ToastUtil.show(mContext, error, 0);
				return;
			}
			DialogManager.getInstance().showLoadingDialog(mContext, "正在修改...");
			checkRequest=new VerifyTask(mContext);
			checkRequest.verify(bindPhone, code, checkCallBack);
		}
	}
	
	private void initCallBack(){
		userInfoCallBack=new BindInfoCallBack(this);
		sendCodeCallBack=new PasswordSendCodeCallBack(this);
		checkCallBack=new VerifyPhoneCallBack(this);
		changeCallBack=new PasswordChangedCallBack(this);
		passwordCheckCallBack=new VerifyPasswordCallBack(this);
	}
	
	/**
	 * Not private because BindInfoCallBack calls it once bindPhone is known.
	 */
	final void initListener(){
		imgBack.setOnClickListener(this);
		codeTimer.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	
	private void initView(){
		setCancelable(true);
		
		imgBack=(ImageView) ResourceUtil.getInstance(mContext).findViewByName(contentView,"win_back");
		tvTitle=(TextView) ResourceUtil.getInstance(mContext).findViewByName(contentView,"win_title");
		tvTitle.setText("修改密码");
		imgBack.setVisibility(View.VISIBLE);
		
		oldPasswordEdit=(EditText) ResourceUtil.getInstance(mContext).findViewByName(contentView,
				"et_update_pwd_original_pwd");
		newPasswordEdit=(EditText) ResourceUtil.getInstance(mContext).findViewByName(contentView,"et_update_pwd_new_pwd");
		confirmPasswordEdit=(EditText) ResourceUtil.getInstance(mContext).findViewByName(contentView,
				"et_update_pwd_confirm_pwd");
		
		codeEdit=(EditText) ResourceUtil.getInstance(mContext).findViewByName(contentView,"et_update_pwd_code");
		confirmButton=(Button) ResourceUtil.getInstance(mContext).findViewByName(contentView,"btn_update_pwd_confirm");
		codeTimer=(TimeTextView) ResourceUtil.getInstance(mContext).findViewByName(contentView,"tv_getCode");
		oldPasswordLayout=(LinearLayout) ResourceUtil.getInstance(mContext).findViewByName(contentView,"ll_original_pwd");
		phoneCodeLayout=(LinearLayout) ResourceUtil.getInstance(mContext).findViewByName(contentView,"ll_phone_code");
		codeLine=ResourceUtil.getInstance(mContext).findViewByName(contentView,"line_code");
		
		InputValidator.applySpaceFilter(oldPasswordEdit);
		InputValidator.applySpaceFilter(newPasswordEdit);
		InputValidator.applySpaceFilter(confirmPasswordEdit);
		InputValidator.applySpaceFilter(codeEdit);
	}
	


	@Override
	public void onClick(View view) {
		int id=view.getId();
		if(id==imgBack.getId()){
			DialogManager.getInstance().dismissUpdatePassword();
		}else if(id==codeTimer.getId()){
			// The countdown starts before the request, and PasswordSendCodeCallBack resets it on failure.
			// An earlier send request is cancelled before a new one replaces it.
			codeTimer.startCountdown();
			if(sendCodeRequest!=null){
				sendCodeRequest.cancelTask();
			}
			sendCodeRequest=new VerifyCodeSender(mContext);
			sendCodeRequest.sendVerifyCode(bindPhone, sendCodeCallBack);
		}else if(id==confirmButton.getId()){
			submitPasswordChange();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView=ResourceUtil.getInstance(mContext).inflateLayout("lanteza_dialog_update_pwd");
		setContentView(contentView);
		initView();
		initCallBack();
		// The callbacks must exist before this call, because loadUserInfo passes userInfoCallBack
		// to the task.
		loadUserInfo();
	}
	
}
