/*
 * Full-screen personal center for the logged-in account. show() opens a loading dialog and starts
 * a PersonalInfoLoader whose callback is built with this dialog. fillInfo writes a loaded
 * PersonalInfo into the views, and updateInfo and updateBindPhone later patch the held
 * mPersonalInfo and its views after edits. Row clicks open other dialogs or screens through
 * DialogManager or ActivityLauncher, mostly passing the held info or the logged-in user name.
 * While the dialog is attached the floating windows are removed; on detach the pending load is
 * cancelled and the floating window comes back if the user is logged in.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanteza.game.account.PersonalInfoLoader;
import com.lanteza.game.base.BaseFullScreenDialog;
import com.lanteza.game.bean.PersonalInfo;
import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.constant.ApiUrls;
import com.lanteza.game.constant.VersionConstants;
import com.lanteza.game.image.AsyncImageLoader;
import com.lanteza.game.image.ImageTaskOrder;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.ActivityLauncher;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.ui.FloatWindowManager;
import com.lanteza.game.util.StorageUtil;
import com.lanteza.game.util.ToastUtil;
import com.lanteza.game.widget.CircleImageView;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 个人中心
 */
public class AccountCenterDialog extends BaseFullScreenDialog implements View.OnClickListener {

    private ImageView imgClose;
    private TextView usernameText;
    private TextView tvTitle;
    private TextView safetyStateText;
    private TextView lbBalanceText;
    private TextView realNameText;
    private CircleImageView avatarImage;
    private LinearLayout updatePwdLayout;
    private LinearLayout safetyLayout;
    private LinearLayout payRecordLayout;
    private LinearLayout serviceLayout;
    private LinearLayout deleteAccountLayout;
    private LinearLayout voucherLayout;
    private RelativeLayout updateInfoLayout;
    private TextView voucherNumText;
    private ImageView vipLogo;
    private TextView vipNameText;
    private TextView vipProgressText;
    private LinearLayout lbPayLayout;
    private Button switchAccountButton;
    private ProgressBar vipProgress;
    /**
     * Account info shown by the dialog. updateInfo, updateBindPhone and several click branches
     * read it, so it must be set before they run. Unlike the view fields, it is package-private.
     */
    PersonalInfo mPersonalInfo;

    private View contentView;
    private TextView versionText;

    public AccountCenterDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    private AsyncImageLoader mImageLoader;
    /**
     * The latest info loader, kept so that a new show() or detaching the dialog can cancel a load
     * still in flight.
     */
    private PersonalInfoLoader infoTask;
    /**
     * Built once in onCreate and reused by every load started from show().
     */
    private ActionCallBack infoCallback;

    /**
     * Fills every data view from info. The VIP bar is an integer percentage of experience over
     * next-level points: 30 and 120 give 30 * 100 / 120 = 25, and the division rounds down, so 119
     * of 120 shows 99.
     */
    final void fillInfo(PersonalInfo info) {
        mImageLoader.loadImage(info.getRankImage(),vipLogo,true);
        vipProgress.setMax(100);
        vipProgress.setProgress(Integer.valueOf(info.getExperience()) * 100 /Integer.valueOf(info.getNextLevlePoints()));
        vipNameText.setText("VIP"+info.getVipLevle());
        vipProgressText.setText(info.getExperience()+"/"+info.getNextLevlePoints());
        // A null voucher list and an empty one both show a count of 0.
        if (info.getVoucherList() != null && info.getVoucherList().size() > 0) {
            voucherNumText.setText(info.getVoucherList().size()+" 张");
        }else{
            voucherNumText.setText("0 张");
        }
        lbBalanceText.setText("平台币余额："+info.getLbBalance());
        //判断是否绑定手机号成功
        if (TextUtils.isEmpty(info.getBindPhone())) {
            safetyStateText.setText("未设置");
        } else {
            safetyStateText.setText("已绑定");
        }
        usernameText.setText(info.getUsername());
        realNameText.setText(info.getUserIName());
        // The default avatar is set before the URL load, so the placeholder shows instead of an
        // older image until loadImage replaces it.
        avatarImage.setImageDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_personal_default_img"));
        mImageLoader.loadImage(info.getImageUrl(),avatarImage,true);
    }

    /**
     * Looks up every view by resource name in the inflated contentView, so onCreate must inflate
     * the layout first. The default avatar set here shows until fillInfo runs.
     */
    private void initViews() {
        imgClose = (ImageView) ReflectResource.getInstance(mContext).findViewByName(contentView,"win_close");
        tvTitle = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView,"win_title");
        usernameText = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView,"tv_float_username");
        safetyStateText = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView,"tv_safety_state");
        voucherNumText = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView,"tv_voucher_num");
        lbBalanceText = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView,"tv_lb_balance");
        realNameText = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView,"et_personal_iname");
        avatarImage = (CircleImageView) ReflectResource.getInstance(mContext).findViewByName(contentView,"iv_personal_logo");
        updatePwdLayout = (LinearLayout) ReflectResource.getInstance(mContext).findViewByName(contentView,"layout_update_pwd");
        safetyLayout = (LinearLayout) ReflectResource.getInstance(mContext).findViewByName(contentView,"layout_user_safety");
        payRecordLayout = (LinearLayout) ReflectResource.getInstance(mContext).findViewByName(contentView,"layout_pay_record");
        voucherLayout = (LinearLayout) ReflectResource.getInstance(mContext).findViewByName(contentView,"layout_voucher");
        serviceLayout = (LinearLayout) ReflectResource.getInstance(mContext).findViewByName(contentView,"layout_customer_service");
        deleteAccountLayout = (LinearLayout) ReflectResource.getInstance(mContext).findViewByName(contentView,"layout_delete_accout");
        lbPayLayout = (LinearLayout) ReflectResource.getInstance(mContext).findViewByName(contentView,"layout_lb_pay");
        switchAccountButton = (Button) ReflectResource.getInstance(mContext).findViewByName(contentView,"bnt_switch_account");
        updateInfoLayout = (RelativeLayout) ReflectResource.getInstance(mContext).findViewByName(contentView,"rl_update_info");
        vipProgress = (ProgressBar) ReflectResource.getInstance(mContext).findViewByName(contentView,"vipProgressBar");
        vipNameText = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView,"tv_vip_name");
        vipProgressText = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView,"tv_vip_progress");
        vipLogo = (ImageView) ReflectResource.getInstance(mContext).findViewByName(contentView,"iv_vip_logo");
        versionText = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView,"tv_version");

        // Hidden when isAccountSwitchEnabled is false, but initListener still attaches its click
        // listener.
        if(!ApiUrls.isAccountSwitchEnabled){
            switchAccountButton.setVisibility(View.GONE);
        }
        tvTitle.setText("个人中心");
        versionText.setText("v" + VersionConstants.SDK_VERSION);
        imgClose.setVisibility(View.VISIBLE);
        avatarImage.setImageDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_personal_default_img"));
    }

    /**
     * Every clickable row and button goes to this dialog's onClick, which tells them apart by view
     * id.
     */
    private void initListener() {
        imgClose.setOnClickListener(this);
        updateInfoLayout.setOnClickListener(this);
        updatePwdLayout.setOnClickListener(this);
        safetyLayout.setOnClickListener(this);
        payRecordLayout.setOnClickListener(this);
        voucherLayout.setOnClickListener(this);
        lbPayLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        deleteAccountLayout.setOnClickListener(this);
        switchAccountButton.setOnClickListener(this);
    }

    private void initCallBack() {

        infoCallback = new PersonalInfoCallBack(this);

    }

    /**
     * Applies profile edits. The clone of info keeps its own profile fields, while the voucher
     * list, password, balance, email, bound phone, experience, VIP level, next-level points,
     * integral and game token are copied from the current mPersonalInfo. If cloning is not
     * supported, the passed object itself is overwritten. Only the real name and avatar views are
     * refreshed; the other labels keep what fillInfo wrote.
     */
    public void updateInfo(PersonalInfo info) {
        PersonalInfo merged;
        try {
            merged = (PersonalInfo) info.clone();
        } catch (CloneNotSupportedException e1) {
            e1.printStackTrace();
            merged = info;
        }
        merged.setVoucherList(mPersonalInfo.getVoucherList());
        merged.setPassword(mPersonalInfo.getPassword());
        merged.setLbBalance(mPersonalInfo.getLbBalance());
        merged.setEmail(mPersonalInfo.getEmail());
        merged.setBindPhone(mPersonalInfo.getBindPhone());
        merged.setExperience(mPersonalInfo.getExperience());
        merged.setVipLevle(mPersonalInfo.getVipLevle());
        merged.setNextLevlePoints(mPersonalInfo.getNextLevlePoints());
        merged.setIntegral(mPersonalInfo.getIntegral());
        merged.setGametoken(mPersonalInfo.getGametoken());

        mPersonalInfo = merged;
        realNameText.setText(info.getUserIName());
        avatarImage.setImageDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_personal_default_img"));
        mImageLoader.loadImage(info.getImageUrl(),avatarImage,true);
    }

    /**
     * Stores the new phone in mPersonalInfo, which later safety-row clicks use to choose between
     * the bind and security dialogs. The label uses the same empty check as fillInfo.
     */
    public void updateBindPhone(String phone) {
        mPersonalInfo.setBindPhone(phone);
        //判断是否绑定手机号成功
        if (TextUtils.isEmpty(phone)) {
            safetyStateText.setText("未设置");
        } else {
            safetyStateText.setText("已绑定");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Floating windows are removed while this dialog is on screen; onDetachedFromWindow shows
        // them again.
        FloatWindowManager.getInstance().removeAll();
    }

    /**
     * Dispatches by comparing the clicked view's id with each field's id, so the ids inside the
     * inflated layout must be distinct.
     */
    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        if (viewID == imgClose.getId()) {
            //关闭按钮
            DialogManager.getInstance().dismissAccountCenter();
        } else if (viewID == updateInfoLayout.getId()) {
            ActivityLauncher.startPersonalInfoEdit(StorageUtil.getActivity(mContext),mPersonalInfo);
        } else if (viewID == updatePwdLayout.getId()) {
            DialogManager.getInstance().showUpdatePasswordDialog(mContext);
        } else if (viewID == safetyLayout.getId()) {
            //判断是否绑定手机号
            if (TextUtils.isEmpty(mPersonalInfo.getBindPhone())) {
                DialogManager.getInstance().showPhoneBindDialog(mContext, mPersonalInfo.getBindPhone(),
                        LoginManager.getUserInfo().getUserName());
            } else {
                DialogManager.getInstance().showAccountSecurityDialog(mContext, mPersonalInfo.getBindPhone(),
                        LoginManager.getUserInfo().getUserName());
            }
        } else if (viewID == payRecordLayout.getId()) {
            DialogManager.getInstance().showPayRecordDialog(mContext);
        } else if (viewID == voucherLayout.getId()) {
            DialogManager.getInstance().showDepositBoxDialog(mContext);
        } else if (viewID == lbPayLayout.getId()) {
            // The user name is appended as a query parameter when present: user abc gives
            // payMobileUrl + "?username=abc", and an empty name leaves the base URL.
            String url = ApiUrls.payMobileUrl;
            if (TextUtils.isEmpty(LoginManager.getUserInfo().getUserName())) {
                url = ApiUrls.payMobileUrl;
            }else {
                url = ApiUrls.payMobileUrl+"?username=" + LoginManager.getUserInfo().getUserName();
            }
            DialogManager.getInstance().showWebDialog(mContext, "平台币充值",url);

        } else if (viewID == serviceLayout.getId()) {
            ToastUtil.show("客服功能暂未开启",mContext);
        } else if (viewID == deleteAccountLayout.getId()) {
            DialogManager.getInstance().showDeleteAccountDialog(mContext,
                    mPersonalInfo.getBindPhone(), LoginManager.getUserInfo().getUserName());
        } else if (viewID == switchAccountButton.getId()) {
            DialogManager.getInstance().showConfirmDialog(mContext, new LogoutListener(this));
        }
    }

    /**
     * Order matters. The layout is inflated and set before initViews looks up views. The image
     * loader is obtained before any fillInfo call can use it. initListener runs after initViews
     * because it attaches to the views found there. The loader comes from
     * AsyncImageLoader.getInstance with LIFO task order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_account_center");
        setContentView(contentView);
        mImageLoader =  AsyncImageLoader.getInstance(3, ImageTaskOrder.LIFO);
        initViews();
        initListener();
        initCallBack();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any pending info load that show() started.
        if (infoTask != null) {
            infoTask.cancelTask();
        }
        FloatWindowManager.getInstance().showIfLoggedIn(mContext);
    }

    @Override
    public void show() {
        // super.show() comes first so that onCreate has created the views before the load can
        // report back.
        super.show();
        // The loading dialog's cancel listener is built with this dialog, which ties cancelling
        // the wait back to the account center.
        DialogManager.getInstance()
                .showLoadingDialog(mContext, "正在加载中...")
                .setOnCancelListener(new ExitCancelListener(this));

        // Only one load runs at a time: a load left from an earlier show() is cancelled before the
        // new one starts.
        if(infoTask != null){
            infoTask.cancelTask();
        }
        infoTask = new PersonalInfoLoader(mContext);
        // Loads info for a UserInfo built from the logged-in user, with false as its second
        // argument; results go to infoCallback.
        infoTask.loadPersonalInfo(new UserInfo(LoginManager.getUserInfo(), false), infoCallback);
    }
}
