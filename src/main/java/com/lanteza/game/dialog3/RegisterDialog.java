/*
 * Registers an account from a user name and password, prefilling the name with a generated one.
 * submit validates both fields, shows a loading dialog and starts a RegisterLoader that also
 * carries the real name and ID card held in LoginManager. Its RegisterCallBack closes the loading
 * dialog on every result and this dialog on code 1. The back icon and a cancel clear the saved
 * real name, close the dialog and log in with the stored account. The other texts switch to phone
 * registration or open an ID card dialog on top of this one.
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
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.util.CommonUtil;
import com.lanteza.game.util.InputValidator;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Date;

@SuppressLint("ValidFragment")
public class RegisterDialog extends BaseAnimationDialog implements View.OnClickListener{

    private View contentView;
    private Button registerButton;
    private ImageView imgBack;
    private EditText accountEdit;
    private EditText passwordEdit;
    private TextView phoneRegisterText;
    private TextView idCardText;
    private ActionCallBack callBack;
    /**
     * The latest register request; submit cancels the previous one before replacing it, and
     * onDestroy cancels any that remains.
     */
    private RegisterLoader registerTask;


    public RegisterDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * 提交方法
     */
    private void submit() {
        // The account is checked before the password, and the first non-empty error is shown as a
        // toast; nothing is sent then.
        String account = accountEdit.getText().toString().trim();
        String accountError = InputValidator.validateUsernameFormat(account);
        if (!TextUtils.isEmpty(accountError)) {
            ToastUtil.show(accountError, activity);
            return;
        }

        String password = passwordEdit.getText().toString().trim();
        String passwordError = InputValidator.validatePasswordLength(password);
        if (!TextUtils.isEmpty(passwordError)) {
            ToastUtil.show(passwordError, activity);
            return;
        }

        // The loading dialog is shown before the request starts, and RegisterCallBack closes it
        // whatever the result.
        DialogManager.getInstance().showLoadingDialog(activity, "注册中，请稍候...");

        if (registerTask != null){
            registerTask.cancel();
        }
        registerTask = new RegisterLoader(activity);
        // Sends the saved real name and ID card held by LoginManager at the moment of the tap, with
        // an empty code.
        registerTask.register(account,password,"", LoginManager.savedRealName,LoginManager.savedIdCard,true,callBack);
    }

    /**
     * 初始化回调
     */
    private void initCallBack(){
        callBack = new RegisterCallBack(this);
    }

    private void initView(){
        imgBack = (ImageView) ReflectResource.getInstance(activity).findViewByName(contentView, "iv_back");
        accountEdit = (EditText) ReflectResource.getInstance(activity).findViewByName(contentView, "loginaccount2");
        passwordEdit = (EditText) ReflectResource.getInstance(activity).findViewByName(contentView, "loginpassword2");
        registerButton = (Button) ReflectResource.getInstance(activity).findViewByName(contentView, "login2");
        phoneRegisterText = (TextView) ReflectResource.getInstance(activity).findViewByName(contentView, "tv_regist_normal");
        idCardText =(TextView) ReflectResource.getInstance(activity).findViewByName(contentView, "tv_tiptoIdcard");

        InputValidator.applySpaceFilter(accountEdit);
        InputValidator.applySpaceFilter(passwordEdit);

        //生成随机静默账户
        String timeString = CommonUtil.formatDate(new Date(),"yyyyMMddHHmmss");
        // Cutting at index 8 keeps only the HHmmss part of yyyyMMddHHmmss, so at 14:05:09 the name
        // is two random letters followed by 140509, eight characters in all. The empty string
        // between the calls makes the first + a string join even if randomLetter returns a char.
        String quietAccount = CommonUtil.randomLetter()+""+CommonUtil.randomLetter()+timeString.substring(8,timeString.length());
        accountEdit.setText(quietAccount);
    }

    @Override
    public void onBeforeDismiss() {
        //取消监听
        imgBack.setOnClickListener(null);
        registerButton.setOnClickListener(null);
        idCardText.setOnClickListener(null);
    }

    @Override
    public void initListener() {
        //添加点击事件
        imgBack.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        phoneRegisterText.setOnClickListener(this);
        idCardText.setOnClickListener(this);
    }

    /**
     * A cancel does the same as the back icon.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        LoginManager.clearSavedRealName();
        DialogManager.getInstance().dismissRegister();
        LoginManager.loginWithStoredAccount(activity);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == imgBack.getId()){
            LoginManager.clearSavedRealName();
            DialogManager.getInstance().dismissRegister();
            LoginManager.loginWithStoredAccount(activity);
        }else if(id == registerButton.getId()){
            submit();
        }else if(id == phoneRegisterText.getId()){
            // Leaves this form for phone registration, dropping the saved real name first.
            LoginManager.clearSavedRealName();
            DialogManager.getInstance().dismissRegister();
            // The phone-code dialog opens with an empty phone and code.
            DialogManager.getInstance().showPhoneCodeDialog(activity,"","");
        }else if(id == idCardText.getId()){
            // Opens on top of this dialog, which stays open, with the currently saved real name
            // and ID card; submit later sends whatever LoginManager holds when the button is
            // tapped.
            DialogManager.getInstance().showIdCardDialog(
                    activity,
                    null,
                    3,
                    false,
                    LoginManager.savedRealName,
                    LoginManager.savedIdCard,
                    null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = ReflectResource.getInstance(activity).inflateLayout("lanteza_dialog_regist_normal");
        // initView needs contentView, so inflation comes first; a new account name is generated
        // each time the view is created.
        initView();
        initCallBack();
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Cancels a register request that is still pending when the dialog is destroyed.
        super.onDestroy();
        if (registerTask != null){
            registerTask.cancel();
        }
    }

    /**
     * Only the base class runs here; the shown close paths each call dismissRegister themselves.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
