/*
 * Shows a transparent dialog whose title, message and captions ask the user to confirm switching
 * accounts. onCreate inflates the layout by name and sets it as content. initView then finds the
 * four views inside it and sets their text. initListener wires the buttons: the positive one runs
 * the listener passed to the constructor, and the negative one gets a ConfirmCancelListener bound
 * to this dialog.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanteza.game.base.BaseTransparentDialog;
import com.lanteza.game.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

public class ConfirmDialog extends BaseTransparentDialog {
	private TextView tvTitle;
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;

	private View contentView;

	private Context mContext;

	private View.OnClickListener positiveListener;

	public ConfirmDialog(Context context, View.OnClickListener listener) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}

		mContext = context;
		// Held until onCreate; a null listener leaves the positive button with no click handler.
		positiveListener = listener;
	}

	/**
	 * Must run after initView, since both buttons stay null until initView has found them.
	 */
	private void initListener() {
		negativeButton.setOnClickListener(new ConfirmCancelListener(this));
		positiveButton.setOnClickListener(positiveListener);
	}

	private void initView() {
		tvTitle = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "title");
		messageView = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "message");
		negativeButton = (Button) ReflectResource.getInstance(mContext).findViewByName(contentView, "negativeButton");
		positiveButton = (Button) ReflectResource.getInstance(mContext).findViewByName(contentView, "positiveButton");
		
		tvTitle.setText("温馨提示");
		messageView.setText("确定切换账号");
		positiveButton.setText("确定");
		negativeButton.setText("取消");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_normal");
		setContentView(contentView);

		initView();
		initListener();
	}

}
