/*
 * Shows the account's user name and a partly masked phone number in a full-screen dialog. The back
 * image only closes the dialog through DialogManager. Continue closes it and opens the phone bind
 * dialog with the same phone and user name. onCreate inflates the layout, then initView finds the
 * views inside it, then initListener attaches clicks, and each step needs the one before it.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

public class AccountSecurityDialog extends com.lanteza.game.base.BaseFullScreenDialog implements View.OnClickListener {
    private View contentView;

    private ImageView imgBack;
    private TextView tvTitle;
    private TextView tvPhone;
    private TextView tvUsername;
    private Button btnContinue;

    private String phone;
    private String userName;


    /**
     * Only stores the values; the views are created later, in onCreate.
     */
    public AccountSecurityDialog(Context context, String phone, String userName) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.phone = phone;
        this.userName = userName;
    }


    private void initListener() {
        imgBack.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
    }

    private void initView() {
        setCancelable(true);
        // Every lookup searches contentView, so initView must run after the layout is inflated in
        // onCreate.
        imgBack = (ImageView) ReflectResource.getInstance(mContext).findViewByName(contentView, "win_back");
        tvTitle = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "win_title");
        tvTitle.setText("设置密保");
        imgBack.setVisibility(View.VISIBLE);
        tvPhone = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "tv_phone");
        tvUsername = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "tv_username");
        btnContinue = (Button) ReflectResource.getInstance(mContext).findViewByName(contentView, "btn_continue");
        // phone must have at least 8 characters or substring throws. Example: "13812345678"
        // becomes "1381****678": only the characters at index 4 to 7 are masked.
        if (!TextUtils.isEmpty(phone)) {
            String newPhone = phone.substring(0, 4) + "****" + phone.substring(8);
            tvPhone.setText(newPhone);
        }
        tvUsername.setText(userName);
    }


    @Override
    public void onClick(View v) {
        // Buttons are told apart by comparing view ids, because one listener serves both views.
        int id = v.getId();
        if (id == imgBack.getId()) {
            DialogManager.getInstance().dismissAccountSecurity();
        } else if (id == btnContinue.getId()) {
            DialogManager.getInstance().dismissAccountSecurity();
            // The phone passed on becomes the bind dialog's original phone, which
            // PhoneInputClickListener uses to refuse binding the same number again.
            DialogManager.getInstance().showPhoneBindDialog(mContext, phone, userName);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initView, because every findViewByName call searches contentView.
        contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_account_seafety");
        setContentView(contentView);
        initView();
        // initListener must come after initView, because before it imgBack and btnContinue are
        // still null.
        initListener();
    }
}
