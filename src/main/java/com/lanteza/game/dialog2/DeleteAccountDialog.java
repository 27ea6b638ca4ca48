/*
 * Lets a user cancel their account. It uses a password when no phone number was given, and
 * otherwise a verification code sent to that number. initView inflates only the matching ViewStub,
 * so either the password field exists or the code field and get-code button do, never both. In
 * onClick, the code button starts a countdown and sends a request answered by CodeResetCallBack.
 * The continue button checks the one input in use and starts a CancelAccountTask answered by
 * DeleteResultCallBack. At most one task of each kind is held, and any held task is cancelled when
 * the dialog leaves its window.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteza.game.account.CancelAccountTask;
import com.lanteza.game.account.VerifyCodeSender;
import com.lanteza.game.base.BaseFullScreenDialog;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.ui.FloatWindowManager;
import com.lanteza.game.util.ToastUtil;
import com.lanteza.game.widget.TimeTextView;
import com.lanteza.game.widget.plugin.SDKEditText;
import com.rennotia.fixpatch.AntilazyLoad;

public class DeleteAccountDialog extends BaseFullScreenDialog implements View.OnClickListener {
	private ImageView imgClose;
	private SDKEditText checkCodeEdit;
	private SDKEditText passwordEdit;
	private Button continueButton;

	private ViewStub telLayoutStub;
	private ViewStub accountLayoutStub;

	private TextView tvUsername;
	private TextView tvPhone;

	private View contentView;

	/**
	 * Package-private so CodeResetCallBack can reset its countdown; it stays null in password
	 * mode.
	 */
	TimeTextView getCodeButton;

	private String phone;
	private String username;

	private ActionCallBack codeCallBack;
	private ActionCallBack deleteCallBack;

	private VerifyCodeSender codeRequest;
	private CancelAccountTask deleteRequest;

	public DeleteAccountDialog(Context context, String phone, String username) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}

		this.phone = phone;
		this.username = username;
	}

	/**
	 * The countdown starts before the request is sent, and an earlier request, if any, is
	 * cancelled and replaced by a fresh VerifyCodeSender.
	 */
	private void requestCode() {
		getCodeButton.startCountdown();

		if(codeRequest != null) {
			codeRequest.cancelTask();
		}

		codeRequest = new VerifyCodeSender(mContext);
		codeRequest.sendVerifyCode(phone, codeCallBack);
	}

	/**
	 * Reads only the field initView created: the password when phone is empty, the code otherwise.
	 * The other value stays null, so cancelAccount gets exactly one non-null credential. A blank
	 * or whitespace-only entry shows a toast and returns before any loading dialog or request.
	 */
	private void submitDeleteAccount() {
		String code = null;
		String password = null;
		if (TextUtils.isEmpty(phone)) {
			password = passwordEdit.getText().toString().trim();
			if (TextUtils.isEmpty(password)) {
				ToastUtil.show("请输入正确的密码", mContext);
				return;
			}
		} else {
			code = checkCodeEdit.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				ToastUtil.show("请输入正确的验证码", mContext);
				return;
			}
		}

		// DeleteResultCallBack dismisses this loading dialog on every result code.
		DialogManager.getInstance().showLoadingDialog(mContext, "正在注销账号，请稍等...");

		if(deleteRequest != null) {
			deleteRequest.cancelTask();
		}

		deleteRequest = new CancelAccountTask(mContext);
		deleteRequest.cancelAccount(code, password, deleteCallBack);
	}

	private void initCallBack() {
		codeCallBack = new CodeResetCallBack(this);
		deleteCallBack = new DeleteResultCallBack(this);
	}

	private void initView() {
		imgClose = (ImageView) ReflectResource.getInstance(mContext).findViewByName(contentView, "win_back");
		continueButton = (Button) ReflectResource.getInstance(mContext).findViewByName(contentView,
				"btn_continue");

		imgClose.setOnClickListener(this);
		continueButton.setOnClickListener(this);

		// 未绑定手机号时通过密码注销，否则通过验证码注销
		if (TextUtils.isEmpty(phone)) {
			// The stub must be inflated before et_passwd and tv_username can be found, since
			// inflate() is what adds those views to contentView.
			accountLayoutStub = (ViewStub) ReflectResource.getInstance(mContext).findViewByName(contentView,
					"layout_logout_by_account");
			accountLayoutStub.inflate();

			passwordEdit = (SDKEditText) ReflectResource.getInstance(mContext).findViewByName(contentView, "et_passwd");
			passwordEdit.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_border_shape"));

			tvUsername = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "tv_username");
			tvUsername.setText(username);

		} else {
			telLayoutStub = (ViewStub) ReflectResource.getInstance(mContext).findViewByName(contentView,
					"layout_logout_by_tel");
			telLayoutStub.inflate();

			checkCodeEdit = (SDKEditText) ReflectResource.getInstance(mContext).findViewByName(contentView,
					"et_check_code");
			checkCodeEdit.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_border_shape"));

			tvUsername = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "tv_username");
			tvUsername.setText(username);

			tvPhone = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "tv_phone");
			tvPhone.setText(phone);

			// Exists only in code mode, which is why onClick checks it for null.
			getCodeButton = (TimeTextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "btn_get_code");
			getCodeButton.setOnClickListener(this);
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Clears all floating windows as soon as this dialog is attached to its window.
		FloatWindowManager.getInstance().removeAll();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Branches compare view ids; getCodeButton is null in password mode, so its branch checks
		// for null before reading the id.
		if (viewId == imgClose.getId()) {
			DialogManager.getInstance().dismissDeleteAccount();
		} else if (getCodeButton != null && viewId == getCodeButton.getId()) {
			requestCode();
		} else if (viewId == continueButton.getId()) {
			submitDeleteAccount();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initView works on the inflated tree before setContentView because every lookup searches
		// contentView directly. initCallBack must run before any click, since requestCode and
		// submitDeleteAccount hand these callbacks to their tasks.
		contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_delete_account");
		initView();
		initCallBack();
		setContentView(contentView);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels whichever code and delete tasks are still held when the dialog leaves its
		// window.
		if(codeRequest != null) {
			codeRequest.cancelTask();
		}

		if(deleteRequest != null) {
			deleteRequest.cancelTask();
		}
	}
}
