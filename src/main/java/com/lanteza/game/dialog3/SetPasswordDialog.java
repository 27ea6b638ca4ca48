/*
 * Final step of phone registration: receives the account and verification code chosen earlier and
 * asks for a password. submit checks its length, shows a loading dialog and registers through a
 * RegisterLoader that sends the code. Its SetPasswordCallBack closes the loading dialog on every
 * result and this dialog on code 1. The back icon and a cancel close this dialog and reopen the
 * phone-code dialog with the same account and code. The register text switches to the plain
 * register dialog.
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

import com.lanteza.game.account.RegisterLoader;
import com.lanteza.game.base.BaseAnimationDialog;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.util.InputValidator;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

@SuppressLint("ValidFragment")
public class SetPasswordDialog extends BaseAnimationDialog implements View.OnClickListener {

    private View contentView;
    private ImageView imgBack;

    private EditText passwordEdit;
    private Button submitButton;
    private TextView accountRegisterText;
    /**
     * Passed in by the caller. They are sent with the password in submit and reused to reopen the
     * phone-code dialog on back.
     */
    private String account;
    private String code;

    private ActionCallBack callBack;
    /**
     * The latest register request; submit cancels the old one before replacing it, and onDestroy
     * cancels it.
     */
    private RegisterLoader registerTask;


    public SetPasswordDialog(Context context, String account, String code) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.account = account;
        this.code=code;
    }

    private void submit() {
        // Only the password length is checked here; the account and code are sent as they were
        // passed in.
        String password = passwordEdit.getText().toString().trim();
        String msg = InputValidator.validatePasswordLength(password);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg, activity);
            return;
        }
        // Shown before the request starts; SetPasswordCallBack closes it on any result.
        DialogManager.getInstance().showLoadingDialog(activity, "注册中，请稍候...");

        if (registerTask != null) {
            registerTask.cancel();
        }
        registerTask = new RegisterLoader(activity);
        // Unlike RegisterDialog, this sends the code and passes no saved real name or ID card.
        registerTask.register(account, password, code, null, null, false, callBack);
    }

    /**
     * 初始化回调
     */
    private void initCallBack() {
        callBack = new SetPasswordCallBack(this);
    }

    private void initView() {
        imgBack = (ImageView) ReflectResource.getInstance(activity).findViewByName(contentView, "regist_back");
        passwordEdit = (EditText) ReflectResource.getInstance(activity).findViewByName(contentView, "loginpassword2");
        submitButton = (Button) ReflectResource.getInstance(activity).findViewByName(contentView, "login2");
        accountRegisterText = (TextView) ReflectResource.getInstance(activity).findViewByName(contentView, "tv_regist_normal");

        InputValidator.applySpaceFilter(passwordEdit);
    }

    @Override
    public void onBeforeDismiss() {
        imgBack.setOnClickListener(null);
        submitButton.setOnClickListener(null);
        accountRegisterText.setOnClickListener(null);
    }

    @Override
    public void initListener() {
        imgBack.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        accountRegisterText.setOnClickListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        DialogManager.getInstance().dismissSetPassword();
        // Same as the back icon: close this dialog and reopen the phone-code dialog with this
        // account and code.
        DialogManager.getInstance().showPhoneCodeDialog(activity, account, code);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == imgBack.getId()) {
            DialogManager.getInstance().dismissSetPassword();
            // String.valueOf turns a null account or code into the text "null", while onCancel
            // passes the raw fields, so the two paths differ only when a value is null.
            DialogManager.getInstance().showPhoneCodeDialog(activity, String.valueOf(account), String.valueOf(code));
        } else if (id == submitButton.getId()) {
            submit();
        } else if (id == accountRegisterText.getId()) {
            // Leaves phone registration for the account register dialog, dropping the entered
            // account and code.
            DialogManager.getInstance().dismissSetPassword();
            DialogManager.getInstance().showRegisterDialog(activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = ReflectResource.getInstance(activity).inflateLayout("lanteza_dialog_reg_set_pwd");
        // initView searches contentView, so inflation must come first, and the callback exists
        // before any tap can reach submit.
        initView();
        initCallBack();
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Cancels a register request that is still pending when the dialog is destroyed.
        super.onDestroy();
        if (registerTask != null) {
            registerTask.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports the close to DialogManager on every dismissal, on top of the calls in the click
        // and cancel paths.
        super.onDismiss(dialog);
        DialogManager.getInstance().dismissSetPassword();
    }
}
