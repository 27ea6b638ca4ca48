package com.lanteza.game.dialog2;

import android.text.TextUtils;
import android.widget.Toast;

import com.lanteza.game.bean.PersonalInfo;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.ui.FloatWindowManager;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Routes the verification result. Code 1 carries a PersonalInfo and code 2 is a failed lookup; any
 * other code does nothing and leaves the loading dialog open.
 */
class IdVerifyCallBack implements ActionCallBack {
    final RealNameLoadingDialog dialog;

    IdVerifyCallBack(RealNameLoadingDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object data) {
        if (resultCode == 1) {
            PersonalInfo personalInfo = (PersonalInfo) data;
            if (personalInfo.isIdVerified()) {
                //已经实名
                if (this.dialog.isRealNameRequired) {
                    //前置实名认证
                    this.dialog.callBack.onActionResult(1, null);
                } else {
                    //后置实名认证
                    DialogManager.getInstance().dismissMessage();
                    boolean isNeedModifyIdInfo;
                    // The user is verified, but a missing ID number or name still asks the
                    // ID card dialog to let the user edit that information.
                    if (TextUtils.isEmpty(personalInfo.getIdcard()) || TextUtils.isEmpty(personalInfo.getiName())) {
                        isNeedModifyIdInfo = true;
                    } else {
                        isNeedModifyIdInfo = false;
                    }
                    DialogManager.getInstance().showIdCardDialog(
                            this.dialog.mContext,
                            null,
                            1,
                            isNeedModifyIdInfo,
                            personalInfo.getiName(),
                            personalInfo.getIdcard(),
                            LoginManager.getUserInfo().getUserName()
                    );
                }
            } else {
                //未实名
                if (this.dialog.isRealNameRequired) {
                    //前置实名认证
                    DialogManager.getInstance().dismissMessage();
                    // The caller's callback is handed on, so the pay flow's result comes from the
                    // real-name dialog.
                    DialogManager.getInstance().showRealNameDialog(this.dialog.mContext, true, this.dialog.callBack, personalInfo.getUsername());
                } else {
                    //后置实名认证
                    DialogManager.getInstance().dismissMessage();
                    // Unverified without a required check: the ID card dialog opens with no name
                    // or ID number to prefill.
                    DialogManager.getInstance().showIdCardDialog(
                            this.dialog.mContext,
                            null,
                            1,
                            false,
                            null,
                            null,
                            LoginManager.getUserInfo().getUserName());
                }
            }
        } else if (resultCode == 2) {
            //user获取异常
            DialogManager.getInstance().dismissMessage();
            FloatWindowManager.getInstance().showIfLoggedIn(this.dialog.mContext);
            // Same messages as RealNameLoadingDialog.onCancel. Code 3 goes to the caller only when real
            // name is required.
            if (this.dialog.isRealNameRequired) {
                ToastUtil.show(this.dialog.mContext, "支付过程异常（获取实名认证信息失败）， 请稍后重试", Toast.LENGTH_SHORT);
                this.dialog.callBack.onActionResult(3, null);
            } else {
                ToastUtil.show(this.dialog.mContext, "获取实名认证信息失败， 请稍后重试", Toast.LENGTH_SHORT);
            }
        }
    }
}
