/*
 * Runs a three-stage phone binding flow in one full-screen dialog: password check, phone entry
 * with a code sent, then code confirmation and binding. One edit field, etSecurity, and one
 * confirm button serve every stage. At first the confirm button calls this dialog's onClick, which
 * checks the password. PasswordVerifyCallback then calls showPhoneInput, which hands the button to
 * PhoneInputClickListener. That listener sends a code and calls showCodeInput, which hands the
 * button to BindConfirmClickListener, and BindResultCallback finally calls showBindStage. The
 * helper classes read and write the package-private fields directly. onDetachedFromWindow cancels
 * any requests still running.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanteza.game.account.BindPhoneTask;
import com.lanteza.game.account.UserInfoTask;
import com.lanteza.game.account.VerifyCodeSender;
import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.InputValidator;
import com.lanteza.game.util.ToastUtil;
import com.lanteza.game.widget.TimeTextView;
import com.lanteza.game.widget.plugin.SDKEditText;
import com.rennotia.fixpatch.AntilazyLoad;

public class PhoneBindDialog extends com.lanteza.game.base.BaseFullScreenDialog implements View.OnClickListener {
    private View contentView;
    private TextView tvTips;
    private ImageView imgBack;
    private TextView tvTitle;
    private TextView tvStageOne;
    private TextView tvStageOneText;
    private TextView tvStageTwo;
    private TextView tvStageTwoText;
    private TextView tvStageThree;
    private TextView tvStageThreeText;
    /**
     * The package-private fields are shared with the listener and callback classes in this
     * package. Each task field holds the latest request and is cancelled before it is replaced.
     */
    TextView tvPhoneError;
    SDKEditText etSecurity;
    public TimeTextView btnGetCodeAgain;
    private Button btnSecurityConfirm;
    private LinearLayout llMain;
    private LinearLayout llNewMain;
    private UserInfoTask passwordCheckTask;
    private ActionCallBack passwordCallback;
    VerifyCodeSender sendCodeRequest;
    ActionCallBack sendCodeCallback;
    BindPhoneTask bindRequest;
    ActionCallBack bindResultCallback;
    /**
     * The phone given to the constructor; a new number equal to it is refused in the phone stage.
     */
    String originalPhone;
    String username;
    String newPhone;
    String verifyCode;
    /**
     * Non-empty only after showBindStage; the back image and the cancel listener pass it to
     * updateBindPhone only when it is set.
     */
    String boundPhone;

    /**
     * Each callback is created once in onCreate and reused by every request of its kind.
     */
    private void initCallBack() {
        passwordCallback = new PasswordVerifyCallback(this);
        sendCodeCallback = new BindSendCodeCallback(this);
        bindResultCallback = new BindResultCallback(this);
    }
    /**
     * Password stage: the field holds the password here, and an empty value only shows a toast.
     */
    private void verifyPassword() {
        String pwd = etSecurity.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(mContext, "请输入密码", Toast.LENGTH_SHORT);
            return;
        }

        DialogManager.getInstance().showLoadingDialog(mContext, "正在验证密码");

        UserInfo currentUser = LoginManager.getUserInfo();
        // The password is set on the object that LoginManager returns, which is then sent for
        // checking.
        currentUser.setPassword(pwd);

        // A check still in progress is cancelled, so only the newest one reaches passwordCallback.
        if (passwordCheckTask != null) {
            passwordCheckTask.cancelTask();
        }

        passwordCheckTask = new UserInfoTask(mContext);
        passwordCheckTask.loadUserInfo(currentUser, passwordCallback);
    }

    /**
     * The views don't exist until onCreate, so only the values are stored here.
     */
    public PhoneBindDialog(Context context, String phone, String username) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.originalPhone = phone;
        this.username = username;
    }

    private void initListener() {
        imgBack.setOnClickListener(this);
        btnGetCodeAgain.setOnClickListener(this);
        btnSecurityConfirm.setOnClickListener(this);
        // Cancelling, for example with the back key, runs the same steps as the back image in
        // onClick.
        setOnCancelListener(new BindDialogCancelListener(this));
    }

    private void initView() {
        imgBack = (ImageView) ReflectResource.getInstance(mContext).findViewByName(contentView, "win_back");
        tvTitle = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "win_title");
        tvTitle.setText("设置密保");
        imgBack.setVisibility(View.VISIBLE);
        tvStageOne = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "tv_stage_one");
        tvStageOneText = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView,"tv_stage_one_text");
        tvStageTwo = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "tv_stage_two");
        tvStageTwoText = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "tv_stage_two_text");
        tvStageThree = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "tv_stage_three");
        tvStageThreeText = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "tv_stage_three_text");
        tvTips = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "tv_tips");
        tvPhoneError = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "tv_phone_error");
        etSecurity = (SDKEditText) ReflectResource.getInstance(mContext).findViewByName(contentView,"et_security");
        btnSecurityConfirm = (Button) ReflectResource.getInstance(mContext).findViewByName(contentView, "btn_security_confirm");
        llMain = (LinearLayout) ReflectResource.getInstance(mContext).findViewByName(contentView, "ll_main");
        llNewMain = (LinearLayout) ReflectResource.getInstance(mContext).findViewByName(contentView, "ll_new_main");

        // This view serves both as the send-code button and as the countdown display, driven by
        // BindSendCodeCallback.
        btnGetCodeAgain = (TimeTextView) ReflectResource.getInstance(mContext).findViewByName(contentView,"btn_get_code_again");
        etSecurity.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_border_shape"));
        etSecurity.setTextColor(ReflectResource.getInstance(mContext).getColor("lanteza_personal_text1"));
        InputValidator.applySpaceFilter(etSecurity);
    }

    /**
     * Runs after a successful password check. It clears the field, switches it to phone input, and
     * marks stages one and two.
     */
    public void showPhoneInput() {

        etSecurity.setText("");
        tvTips.setText("请先输入手机号码");
        tvStageOne.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_ic_icon_safety_bind"));
        tvStageOneText.setTextColor(Color.parseColor("#d71b1b"));

        tvStageTwo.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_ic_icon_safety_bind"));
        etSecurity.setInputType(InputType.TYPE_CLASS_PHONE);
        tvStageTwoText.setTextColor(Color.parseColor("#d71b1b"));
        // Replacing the listener means confirm clicks no longer reach this dialog's onClick, so
        // verifyPassword can't run again.
        btnSecurityConfirm.setOnClickListener(new PhoneInputClickListener(this));
    }



    /**
     * newPhone must have at least 8 characters or substring throws. replace masks every occurrence
     * of characters 4 to 7: "12341234567" becomes "********567".
     */
    protected void showCodeInput() {
        etSecurity.setText("");
        // onClick looks for the text "发送验证码" in tvTips to tell that the dialog is in the code
        // stage.
        tvTips.setText("已经给手机" + newPhone.replace(newPhone.substring(4, 8), "****") + "发送验证码");
        tvPhoneError.setVisibility(View.GONE);
        btnSecurityConfirm.setText("确认验证码");
        btnGetCodeAgain.setVisibility(View.VISIBLE);
        etSecurity.setInputType(InputType.TYPE_CLASS_NUMBER);
        // From now on the confirm button submits the code through BindConfirmClickListener.
        btnSecurityConfirm.setOnClickListener(new BindConfirmClickListener(this));
    }

    /**
     * The bound phone comes from BindResultCallback. Once it is non-empty, closing the dialog
     * passes it to updateBindPhone.
     */
    public void showBindStage(String boundPhone) {
        // Stored before the views change, so that a close right afterwards already passes the
        // phone on.
        this.boundPhone = boundPhone;
        // Hiding the input area and showing the result area ends the flow; no button on the result
        // screen is set up here.
        llMain.setVisibility(View.GONE);
        tvStageTwo.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_ic_icon_safety_bind"));
        tvStageTwoText.setTextColor(Color.parseColor("#d71b1b"));
        tvStageThree.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_ic_icon_safety_bind"));
        tvStageThreeText.setTextColor(Color.parseColor("#d71b1b"));
        llNewMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and BindDialogCancelListener behave the same: close the list, and pass on the phone
        // only after a successful bind.
        if (id == imgBack.getId()) {
            DialogManager.getInstance().dismissPhoneBind();
            if (!TextUtils.isEmpty(boundPhone)) {
                DialogManager.getInstance().updateBindPhone(boundPhone);
            }
        } else if (id == btnGetCodeAgain.getId()) {
            // In the code stage the field holds the code, not the phone, so newPhone is kept. For
            // example, with tips showing the sent message and newPhone "13812345678" (11
            // characters), the field isn't read; in the phone stage the tips lack that phrase, so
            // the field is read.
            if (tvTips.getText().toString().indexOf("发送验证码") == -1 || newPhone == null || newPhone.length() != 11) {//当前为获取或再次获取验证码
                newPhone = etSecurity.getText().toString().trim();
            }

            // The countdown starts before the request. BindSendCodeCallback restarts it on status 1 or
            // resets it on any other status.
            btnGetCodeAgain.startCountdown();
            // Unlike PhoneInputClickListener, the earlier request is not cancelled before it is
            // replaced here.
            sendCodeRequest = new VerifyCodeSender(mContext);
            sendCodeRequest.sendVerifyCode(newPhone, sendCodeCallback);
        } else if (id == btnSecurityConfirm.getId()) {
            // Reached only at the password stage, because showPhoneInput then hands the button to
            // another listener.
            verifyPassword();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_bind_safety");
        setContentView(contentView);
        // initView must run first, because initListener uses the views; initCallBack must come
        // before any request can start.
        initView();
        initCallBack();
        initListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each pending request is cancelled, so that no callback touches the dialog after it
        // leaves the window.
        if (passwordCheckTask != null) {
            passwordCheckTask.cancelTask();
        }

        if (bindRequest != null) {
            bindRequest.cancelTask();
        }
        if (sendCodeRequest != null) {
            sendCodeRequest.cancelTask();
        }
    }
}
