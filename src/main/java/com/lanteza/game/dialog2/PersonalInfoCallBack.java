package com.lanteza.game.dialog2;

import com.lanteza.game.bean.PersonalInfo;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Handles AccountCenterDialog's personal info request. The loading dialog is dismissed whatever
 * the result.
 */
class PersonalInfoCallBack implements ActionCallBack {
    final AccountCenterDialog owner;

    PersonalInfoCallBack(AccountCenterDialog owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object data) {
        DialogManager.getInstance().dismissLoading();
        // Code 1 carries a PersonalInfo, which is stored on the owner before being shown. Any
        // other code shows a toast and closes the account centre dialog.
        if (resultCode == 1) {
            this.owner.mPersonalInfo = (PersonalInfo) data;
            this.owner.fillInfo(this.owner.mPersonalInfo);
        } else {
            ToastUtil.showMessage("数据加载失败，请重试", this.owner.mContext);
            DialogManager.getInstance().dismissAccountCenter();
        }
    }
}
