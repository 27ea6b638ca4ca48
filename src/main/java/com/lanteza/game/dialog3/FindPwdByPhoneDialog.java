/*
 * Lets a user recover an account by phone: they enter a number, request a verification code, then
 * submit the number and code to fetch the user names bound to that phone. onCreateView finds the
 * views by resource name and builds both callbacks. initListener wires the clicks and
 * onBeforeDismiss unwires them. Each new request cancels and replaces the previous one of its
 * kind, and onDestroy cancels any that are still held. Leaving through the back icon or a cancel
 * returns to login with the stored account.
 */
package com.lanteza.game.dialog3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanteza.game.account.UserNameListTask;
import com.lanteza.game.account.VerifyCodeSender;
import com.lanteza.game.base.BaseAnimationDialog;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.InputValidator;
import com.lanteza.game.util.ToastUtil;
import com.lanteza.game.widget.TimeTextView;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 通过绑定手机号找回密码
 */
@SuppressLint("ValidFragment")
public class FindPwdByPhoneDialog extends BaseAnimationDialog implements View.OnClickListener{

	private View contentView;
	private EditText phoneInput, codeInput;
	TimeTextView countdownView;
	private Button submitButton;
	/**
	 * codeCallBack receives the send-code result and submitCallBack the user-name query result;
	 * both are null until initCallBack runs in onCreateView.
	 */
	private ActionCallBack codeCallBack,submitCallBack;
	private VerifyCodeSender verifyCodeRequest;
	private UserNameListTask submitRequest;
	private ImageView imgBack;

	public FindPwdByPhoneDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		DialogManager.getInstance().dismissFindPwdByPhone();
		LoginManager.loginWithStoredAccount(activity);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		DialogManager.getInstance().dismissFindPwdByPhone();
	}

	@Override
	public void onBeforeDismiss() {
		// Listeners are cleared before dismissal so late clicks cannot start new requests on a
		// closing dialog.
		imgBack.setOnClickListener(null);
		countdownView.setOnClickListener(null);
		submitButton.setOnClickListener(null);
	}
	
	@Override
	public void initListener() {
		imgBack.setOnClickListener(this);
		// 倒计时按钮
		countdownView.setOnClickListener(this);
		// 提交按钮
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids are compared against the views found in initView; a click from any other view falls
		// through and does nothing.
		int id=v.getId();
		if(id==imgBack.getId()){
			DialogManager.getInstance().dismissFindPwdByPhone();
			LoginManager.loginWithStoredAccount(activity);
		} else if (id==countdownView.getId()) {
			sendVerifyCode(phoneInput.getText().toString());
		} else if (id==submitButton.getId()) {
			submit();
		} 
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout is inflated by name, and initView must run after this because it looks views
		// up inside contentView.
		contentView = ReflectResource.getInstance(activity).inflateLayout("lanteza_dialog_find_pwd_by_phone");

		initView();
		initCallBack();

		return contentView;
	}
	
	private void initCallBack() {
		codeCallBack= new FindPwdCodeCallBack(this);
		submitCallBack= new UserNameListCallBack(this);
		
	}

	private void initView() {

		imgBack = (ImageView) ReflectResource.getInstance(activity).findViewByName(contentView, "iv_back");
		phoneInput = (EditText) ReflectResource.getInstance(activity).findViewByName(contentView, "findpwd_index_et_phone");
		codeInput = (EditText) ReflectResource.getInstance(activity).findViewByName(contentView, "et_veri_code");
		countdownView = (TimeTextView) ReflectResource.getInstance(activity).findViewByName(contentView, "btn_resend_veri_code");
		submitButton = (Button) ReflectResource.getInstance(activity).findViewByName(contentView, "findpwd_verify_btn_submit");
	}

	// 提交
	private void submit() {
		String phone = phoneInput.getText().toString();
		// The phone is checked first, so an invalid phone hides any code error; a non-empty string
		// from validateVerifyCode is itself the message shown.
		if (!InputValidator.isPhone(phone)) {
			ToastUtil.show("请输入正确的手机号", activity);
			return;
		}
		String code = codeInput.getText().toString();
		String codeError = InputValidator.validateVerifyCode(code);
		if (!TextUtils.isEmpty(codeError)) {
			ToastUtil.show(codeError, activity);
			return;
		}

		// This loading dialog stays up until UserNameListCallBack dismisses it when the result
		// arrives.
		DialogManager.getInstance().showLoadingDialog(activity, "数据加载中，请稍候");
		if (submitRequest != null) {
			submitRequest.cancelTask();
		}
		submitRequest = new UserNameListTask(activity);
		submitRequest.queryUserNames(phone, code,submitCallBack);
	}

	// 发送验证码
	private void sendVerifyCode(String phone) {
		if (!InputValidator.isPhone(phone)) {
			ToastUtil.show("请输入正确的手机号", activity);
			return;
		}
		// The countdown starts only after the phone passes validation, so an invalid number never
		// starts it.
		countdownView.startCountdown();
		if (verifyCodeRequest != null) {
			verifyCodeRequest.cancelTask();
		}
		verifyCodeRequest = new VerifyCodeSender(activity);
		verifyCodeRequest.sendVerifyCode(phone, codeCallBack);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Either request field is null if its action was never triggered, hence the checks.
		if (verifyCodeRequest != null) {
			verifyCodeRequest.cancelTask();
		}
		if (submitRequest != null) {
			submitRequest.cancelTask();
		}
	}
}
