/*
 * Lets the user named by the caller pick a new password. submit checks its length, shows a loading
 * dialog and sends it with a PasswordChangeTask. The ResetPasswordCallBack reads this dialog's
 * package-private fields and, on code 1, stores the password, closes the dialog and logs in. The
 * back icon and a cancel log in with the stored account instead, and the register text switches to
 * the register dialog.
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

import com.lanteza.game.account.PasswordChangeTask;
import com.lanteza.game.base.BaseAnimationDialog;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.util.InputValidator;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

@SuppressLint("ValidFragment")
public class ResetPasswordDialog extends BaseAnimationDialog implements View.OnClickListener {

    private View contentView;
    private ImageView imgBack;
    /**
     * Package-private because ResetPasswordCallBack rereads the password from it after the
     * request.
     */
    EditText passwordEdit;
    private Button submitButton;
    private TextView accountRegisterText;
    private ActionCallBack callBack;
    private PasswordChangeTask resetTask;
    String userName;
    /**
     * Written only by ResetPasswordCallBack on success; submit uses a local of the same name.
     */
    String password;


    public ResetPasswordDialog(Context context, String userName) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.userName = userName;
    }

    private void submit() {
        // This local shadows the password field, which stays unchanged until the callback sets it.
        String password = passwordEdit.getText().toString().trim();
        String msg = InputValidator.validatePasswordLength(password);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg, activity);
            return;
        }
        // The loading dialog opens before the request, and the callback closes it on every result.
        DialogManager.getInstance().showLoadingDialog(activity, "正在提交...");

        // Cancels a request that is still pending so that only the newest one remains; onDestroy
        // cancels it as well.
        if (resetTask != null) {
            resetTask.cancelTask();
        }
        resetTask = new PasswordChangeTask(activity);
        resetTask.changePassword(userName, password, callBack);
    }

    private void initCallBack() {
        callBack = new ResetPasswordCallBack(this);
    }

    private void initView() {
        imgBack = (ImageView) ReflectResource.getInstance(activity).findViewByName(contentView, "iv_back");
        passwordEdit = (EditText) ReflectResource.getInstance(activity).findViewByName(contentView, "update_pwd_et_pwd");
        submitButton = (Button) ReflectResource.getInstance(activity).findViewByName(contentView, "update_btn_pwd");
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
        // A cancel ends like the back icon, with a login using the stored account.
        super.onCancel(dialog);
        DialogManager.getInstance().dismissResetPassword();
        LoginManager.loginWithStoredAccount(activity);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == imgBack.getId()) {
            DialogManager.getInstance().dismissResetPassword();
            LoginManager.loginWithStoredAccount(activity);
        } else if (id == submitButton.getId()) {
            submit();
        } else if (id == accountRegisterText.getId()) {
            DialogManager.getInstance().dismissResetPassword();
            DialogManager.getInstance().showRegisterDialog(activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = ReflectResource.getInstance(activity).inflateLayout("lanteza_dialog_reset_pwd");
        // Views are looked up inside the freshly inflated contentView, then the callback is
        // created for submit to use.
        initView();
        initCallBack();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resetTask != null) {
            resetTask.cancelTask();
        }
    }

    /**
     * Reports the close to DialogManager on every dismissal, in addition to the calls made by the
     * click and cancel paths.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogManager.getInstance().dismissResetPassword();
    }
}
