/*
 * Asks whether to leave a payment, with an exit button and a continue button. onCreate inflates
 * and binds the layout and sets both buttons to call onClick. Both buttons close the dialog
 * through DialogManager, and only the exit button reports code 1 to the caller's ActionCallBack.
 * The end-pay mode changes only the message text.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanteza.game.base.BaseTransparentDialog;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 退出支付弹框
 */
public class ExitPayDialog extends BaseTransparentDialog implements View.OnClickListener {

    private TextView tvTitle, messageView;
    private Button negativeButton, positiveButton;
    private View contentView;
    private ActionCallBack callBack;
    /**
     * isEndPayMode stays false with the two-argument constructor.
     */
    private boolean isEndPayMode= false;

    public ExitPayDialog(Context context, ActionCallBack callBack) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.callBack = callBack;
    }

    /**
     * Passing true selects the shorter message in initView.
     */
    public ExitPayDialog(Context context, ActionCallBack callBack, boolean isEndPayMode) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.callBack = callBack;
        this.isEndPayMode = isEndPayMode;
    }

    private void initListener() {
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    private void initView() {
        tvTitle = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "title");
        messageView = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "message");
        negativeButton = (Button) ReflectResource.getInstance(mContext).findViewByName(contentView, "negativeButton");
        positiveButton = (Button) ReflectResource.getInstance(mContext).findViewByName(contentView, "positiveButton");

        // The title and both button labels are the same in either branch; only messageView
        // differs.
        if(isEndPayMode) {
            tvTitle.setText("退出支付");
            messageView.setText("是否结束支付?");
            negativeButton.setText("确定退出");
            positiveButton.setText("继续支付");
        }else {
            tvTitle.setText("退出支付");
            messageView.setText("交易未完成，是否结束支付?");
            negativeButton.setText("确定退出");
            positiveButton.setText("继续支付");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Buttons are told apart by comparing view ids against the bound buttons, so both must
        // come from the same inflated layout.
        if (id == negativeButton.getId()) {
            //确定退出
            DialogManager.getInstance().dismissExitPay();
            // A null callback is allowed: the dialog still closes but nothing is reported.
            if (this.callBack != null) {
                this.callBack.onActionResult(1, null);
            }
        } else if (id == positiveButton.getId()) {
            //继续支付
            DialogManager.getInstance().dismissExitPay();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView and initListener run on the inflated view before setContentView, which is valid
        // because lookups go through contentView, not the window.
        contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_normal");
        initView();
        initListener();

        setContentView(contentView);
    }
}
