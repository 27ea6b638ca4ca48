/*
 * Transparent dialog with a single close button, which closes it through DialogManager. When its
 * window detaches, however it was closed, the callback passed to the constructor gets status 1
 * with a null message.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

public class CancelPayDialog extends com.lanteza.game.base.BaseTransparentDialog {

	private View contentView;

	private Button btnClose;
	private ActionCallBack callback;

	/**
	 * callback must not be null, because onDetachedFromWindow calls it without a check.
	 */
	public CancelPayDialog(Context context,ActionCallBack callback) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.callback = callback;
	}

	private void initView(){
		// The button is found inside contentView, so this must run after the layout is inflated in
		// onCreate.
		btnClose = (Button) ReflectResource.getInstance(mContext).findViewByName(contentView, "alert_dialog_btn_close");
		btnClose.setOnClickListener(new CancelPayCloseListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_cancel_pay_over");
		setContentView(contentView);
		
		initView();
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Runs on every detach, so closing by the button and closing by any other route report the
		// same way.
		callback.onActionResult(1, null);
	}

}
