/*
 * Shows the real-name prompt that comes before ID card entry; continuing goes through
 * RealNameContinueListener, and cancelling closes the prompt. When an action callback is present,
 * cancelling also shows a toast, shows the float window again if the user is logged in, and
 * reports code 3. Detaching from the window then removes all float windows.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanteza.game.base.BaseTransparentDialog;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ResourceUtil;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.ui.FloatWindowManager;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 实名认证
 * 
 *
 */
public class RealNameDialog extends BaseTransparentDialog implements DialogInterface.OnCancelListener {

	private View contentView;
	private Button continueButton;
	ActionCallBack actionCallBack;
	private boolean cancelable = false;
	String username="";
	public RealNameDialog(Context context, boolean cancelable,ActionCallBack actionCallBack,String username ) {
		super(context);
		// 供 fixpatch 热修复使用的类引用
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		 // A back press cancels the dialog and reaches onCancel, while touching outside does not.
		 setCancelable(true);
		 this.setCanceledOnTouchOutside(false);
		this.cancelable=cancelable;
		this.actionCallBack=actionCallBack;
		this.username=username;
	}
	
	private void initListener(){
		setOnCancelListener(this);
		continueButton.setOnClickListener(new RealNameContinueListener(this));
	}
	
	private void initView(){
		continueButton=(Button) ResourceUtil.getInstance(mContext).findViewByName(contentView,"bt_continue");
	}

	@Override
	public void onCancel(DialogInterface dialog) {
			DialogManager.getInstance().dismissRealName();
			if(actionCallBack!=null){
				ToastUtil.show(mContext, "取消支付（请先进行实名认证）", 0);
				FloatWindowManager.getInstance().showIfLoggedIn(mContext);
				actionCallBack.onActionResult(3, null);
			}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view must be inflated before initView, and initView must run before initListener,
		// because each step uses the result of the one before it.
		contentView=ResourceUtil.getInstance(mContext).inflateLayout("lanteza_dialog_idcard_point");
		setContentView(contentView);
		initView();
		initListener();
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(actionCallBack!=null){
			FloatWindowManager.getInstance().removeAll();
		}
	}
	
}
