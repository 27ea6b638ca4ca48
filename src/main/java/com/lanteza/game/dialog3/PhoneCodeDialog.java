/*
 * Collects a phone number and a verification code as the first step of phone registration. Tapping
 * the code view validates the number, starts its countdown and sends a request through
 * VerifyCodeSender. The result goes to a PhoneCodeCallBack, which resets the countdown on failure.
 * Tapping next checks the number and code only locally, then closes this dialog and opens the
 * set-password dialog with both values. The back icon and a cancel both return to login with the
 * stored account, and the register text switches to the register dialog.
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
import android.widget.TextView;

import com.lanteza.game.account.VerifyCodeSender;
import com.lanteza.game.base.BaseAnimationDialog;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.util.InputValidator;
import com.lanteza.game.util.ToastUtil;
import com.lanteza.game.widget.TimeTextView;
import com.rennotia.fixpatch.AntilazyLoad;

@SuppressLint("ValidFragment")
public class PhoneCodeDialog extends BaseAnimationDialog implements View.OnClickListener {

    private View contentView;
    private ImageView imgBack;

    private EditText etPhone, codeEdit;
    /**
     * Left package-private so PhoneCodeCallBack can reset its countdown.
     */
    TimeTextView getCodeView;
    private Button nextButton;
    private TextView accountRegisterText;

    private ActionCallBack callBack;
    /**
     * Holds the latest send request; sendCode cancels the previous one before replacing it, and
     * onDestroy cancels whatever is left.
     */
    private VerifyCodeSender phoneCodeTask;
    private String account;
    private String code;

    public PhoneCodeDialog(Context context, String account, String code) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.account = account;
        this.code=code;
    }

    /**
     * The number is checked first, so an invalid one neither starts the countdown nor sends. The
     * countdown starts before the request, so it already runs while the send is in flight and is
     * reset only if the callback reports a code other than 1.
     */
    private void sendCode() {
        String phoneNumber = etPhone.getText().toString().trim();
        if (!InputValidator.isPhone(phoneNumber)) {
            ToastUtil.show("请输入正确的手机号", activity);
            return;
        }
        getCodeView.startCountdown();
        if (phoneCodeTask != null) {
            phoneCodeTask.cancelTask();
        }
        phoneCodeTask = new VerifyCodeSender(activity);
        // callBack is created in onCreateView, after the views are found.
        phoneCodeTask.sendVerifyCode(phoneNumber, callBack);
    }

    /**
     * 初始化回调
     */
    private void initCallBack() {
        callBack = new PhoneCodeCallBack(this);
    }

    private void initView() {
        imgBack = (ImageView) ReflectResource.getInstance(activity).findViewByName(contentView, "regist_back");
        etPhone = (EditText) ReflectResource.getInstance(activity).findViewByName(contentView, "et_label_phone");
        codeEdit = (EditText) ReflectResource.getInstance(activity).findViewByName(contentView, "et_phone_code");
        getCodeView = (TimeTextView) ReflectResource.getInstance(activity).findViewByName(contentView, "getPhoneCode");
        nextButton = (Button) ReflectResource.getInstance(activity).findViewByName(contentView, "sendPhoneCode");
        accountRegisterText = (TextView) ReflectResource.getInstance(activity).findViewByName(contentView, "tv_regist_normal");

        InputValidator.applySpaceFilter(etPhone);
        InputValidator.applySpaceFilter(codeEdit);
        // Prefills the boxes from the constructor arguments, for example empty strings when
        // RegisterDialog opens this dialog.
        etPhone.setText(account);
        codeEdit.setText(code);

    }

    /**
     * Checks the number before the code and stops at the first failure with a toast; the trimmed
     * values are what the set-password dialog receives.
     */
    private void next() {
        String phoneNumber = etPhone.getText().toString().trim();
        if (!InputValidator.isPhone(phoneNumber)) {
            ToastUtil.show("请输入正确的手机号", activity);
            return;
        }
        String code = codeEdit.getText().toString().trim();
        String msg = InputValidator.validateVerifyCode(code);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg, activity);
            return;
        }
        DialogManager.getInstance().dismissPhoneCode();
        DialogManager.getInstance().showSetPasswordDialog(activity, phoneNumber, code);
    }


    @Override
    public void onBeforeDismiss() {
        //取消监听
        imgBack.setOnClickListener(null);
        getCodeView.setOnClickListener(null);
        nextButton.setOnClickListener(null);
        accountRegisterText.setOnClickListener(null);
    }

    @Override
    public void initListener() {
        //添加点击事件
        imgBack.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        accountRegisterText.setOnClickListener(this);
    }

    /**
     * A cancel behaves like the back icon.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        DialogManager.getInstance().dismissPhoneCode();
        LoginManager.loginWithStoredAccount(activity);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each branch compares the clicked id with a view's id, so the four views need distinct
        // ids for the right branch to run.
        if (id == imgBack.getId()) {
            DialogManager.getInstance().dismissPhoneCode();
            LoginManager.loginWithStoredAccount(activity);
        } else if (id == getCodeView.getId()) {
            sendCode();
        } else if (id == nextButton.getId()) {
            next();
        } else if (id == accountRegisterText.getId()) {
            DialogManager.getInstance().dismissPhoneCode();
            DialogManager.getInstance().showRegisterDialog(activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = ReflectResource.getInstance(activity).inflateLayout("lanteza_dialog_reg_phone_code");
        // initView runs after inflation because it searches contentView for its views, and the
        // callback is created before any click can call sendCode.
        initView();
        initCallBack();
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Cancels a send request that is still pending when the dialog is destroyed.
        super.onDestroy();
        if (phoneCodeTask != null) {
            phoneCodeTask.cancelTask();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also reports the close to DialogManager on every dismissal, so a path that already
        // called dismissPhoneCode makes that call a second time if its close leads here.
        DialogManager.getInstance().dismissPhoneCode();
    }
}
