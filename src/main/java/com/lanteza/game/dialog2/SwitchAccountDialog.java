/*
 * Confirmation dialog for switching accounts, built on a generic two-button layout whose texts are
 * set in code. The negative button carries the confirm text: it clears the stored user, removes
 * float windows, finishes activities, closes dialogs, starts a login with the stored account and
 * calls onSwitch on the logout callback. The positive button carries the cancel text and only
 * closes this dialog.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanteza.game.base.BaseTransparentDialog;
import com.lanteza.game.resource.ResourceUtil;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.ActivityCache;
import com.lanteza.game.ui.CallBackManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.ui.FloatWindowManager;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 切换账号确认对话框
 *
 */
public class SwitchAccountDialog extends BaseTransparentDialog implements View.OnClickListener  {
	private View contentView;

	private TextView tvTitle;
	private TextView messageView;
	private Button negativeButton;
	private Button positiveButton;
	
	public SwitchAccountDialog(Context context) {
		super(context);
		// 供 fixpatch 热修复使用的类引用
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	private void initListener(){
		negativeButton.setOnClickListener(this);
		positiveButton.setOnClickListener(this);
	}
	
	private void initView(){
		tvTitle=(TextView) ResourceUtil.getInstance(mContext).findViewByName(contentView,"title");
		messageView=(TextView) ResourceUtil.getInstance(mContext).findViewByName(contentView,"message");
		negativeButton=(Button) ResourceUtil.getInstance(mContext).findViewByName(contentView,"negativeButton");
		positiveButton=(Button) ResourceUtil.getInstance(mContext).findViewByName(contentView,"positiveButton");
		
		// The layout is shared, so the title, message and button texts are all set here.
		tvTitle.setText("温馨提示");
		messageView.setText("是否切换账号?");
		negativeButton.setText("确定");
		positiveButton.setText("取消");
	}

	// 切换账号
	@Override
	public void onClick(View view) {
		int id=view.getId();
		if(id==negativeButton.getId()){
			LoginManager.setUserInfo(null);
			FloatWindowManager.getInstance().removeAll();
			ActivityCache.getInstance().finishAll();
			DialogManager.getInstance().dismissAll();
			// The stored-account login starts only after the current user is cleared and the UI is
			// closed; the callback, if any, is told last.
			LoginManager.loginWithStoredAccount(mContext);
			if(CallBackManager.getInstance().getLogoutAccountCallBack()!=null){
				CallBackManager.getInstance().getLogoutAccountCallBack().onSwitch();
			}
			
		}else if(id==positiveButton.getId()){
			DialogManager.getInstance().dismissSwitchAccount();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView=ResourceUtil.getInstance(mContext).inflateLayout("lanteza_dialog_normal");
		initView();
		initListener();
		// initView and initListener work on the inflated view before it is attached, so
		// setContentView can come after them.
		setContentView(contentView);
	}

}
