/*
 * Shows a cancellable loading dialog while it fetches the logged-in user's real-name status, then
 * hands the answer to IdVerifyCallBack. onCreate builds the view, starts the frame animation and
 * sends the request. Float windows are removed while the dialog is attached and restored on cancel
 * or on a code 2 failure. IdVerifyCallBack reads isRealNameRequired and callBack to choose between
 * reporting to the caller and opening the ID-card or real-name dialogs; cancelling reports code 3
 * only when real name is required.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanteza.game.account.UserInfoTask;
import com.lanteza.game.base.BaseTransparentDialog;
import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.ui.FloatWindowManager;
import com.lanteza.game.util.DensityUtil;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class RealNameLoadingDialog extends BaseTransparentDialog implements DialogInterface.OnCancelListener {

    //身份验证
    private UserInfoTask verifyTask;
    private ActionCallBack verifyCallBack;

    private View contentView;
    private TextView hintText;
    private ImageView loadingImage;

    /**
     * The width and height are in dp and are converted to pixels in show().
     */
    private final int dialogWidth = 285;
    private final int dialogHeight = 80;

    Context mContext;
    ActionCallBack callBack;

    /**
     * isRealNameRequired and callBack are package-private because IdVerifyCallBack reads them.
     */
    boolean isRealNameRequired = false;

    public RealNameLoadingDialog(Context context, boolean isRealNameRequired, ActionCallBack callBack) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
        this.isRealNameRequired = isRealNameRequired;
        this.callBack = callBack;
    }

    private void initCallBack() {
        verifyCallBack = new IdVerifyCallBack(this);
    }

    private void initView() {
        hintText = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "loading_tv_hint");
        loadingImage = (ImageView) ReflectResource.getInstance(mContext).findViewByName(contentView, "loading_img");
        // The image's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable background = (AnimationDrawable) loadingImage.getBackground();
        background.start();
    }

    private void requestVerifyInfo() {
        verifyTask = new UserInfoTask(mContext);
        // The request is built from the logged-in user held by LoginManager.
        UserInfo userInfo = new UserInfo(LoginManager.getUserInfo(), false);
        verifyTask.loadUserInfo(userInfo, verifyCallBack);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Float windows are removed while the dialog is showing; onCancel and the code 2 path in
        // IdVerifyCallBack bring them back with showIfLoggedIn.
        FloatWindowManager.getInstance().removeAll();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // verifyTask is created in onCreate. Cancel can only happen after the dialog has been
        // shown, so the task exists by then.
        verifyTask.cancelTask();
        DialogManager.getInstance().dismissMessage();
        FloatWindowManager.getInstance().showIfLoggedIn(mContext);
        // Code 3 goes to the caller only when real name is required; otherwise the user sees a
        // toast and nothing is reported.
        if (isRealNameRequired) {
            ToastUtil.show(mContext, "取消支付（请先进行实名认证）", Toast.LENGTH_SHORT);
            callBack.onActionResult(3, null);
        } else {
            ToastUtil.show(mContext, "获取实名认证信息失败， 请稍后重试", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_loading");

        setContentView(contentView);
        // The dialog can be cancelled, for example with the back key, but not by touching outside
        // it; either way, a cancel runs onCancel.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);

        initView();
        // The callback is created before the request is sent, so loadUserInfo never receives a
        // null callback.
        initCallBack();
        requestVerifyInfo();
    }

    @Override
    public void setMessage(CharSequence mes) {
        // hintText is bound in onCreate, so this method works only after the dialog has been
        // created.
        hintText.setText(mes);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, on a screen with a density of 2, the 285 by 80 dp size becomes 570 by 160
        // pixels, centred.
        params.width = DensityUtil.dip2px(mContext, dialogWidth);
        params.height = DensityUtil.dip2px(mContext, dialogHeight);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
