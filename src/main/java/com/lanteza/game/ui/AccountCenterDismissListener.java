package com.lanteza.game.ui;

import android.content.DialogInterface;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 对话框取消 释放相关对象
 */
class AccountCenterDismissListener implements DialogInterface.OnDismissListener {

    final DialogManager owner;

    AccountCenterDismissListener(DialogManager owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Every dismissal, however it is triggered, makes the owner release its account centre
     * dialog through dismissAccountCenter.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.dismissAccountCenter();
    }
}
