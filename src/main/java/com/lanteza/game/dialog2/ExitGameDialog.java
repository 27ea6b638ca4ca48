/*
 * Shows a cancelable transparent dialog with an exit button and a second button that only
 * dismisses this dialog. Exit tears down the session: it finishes all cached activities, removes
 * floating windows, clears the stored user info and dismisses all dialogs. It then calls the
 * registered exit callback, if any, and finally resets CallBackManager. onCreate sets the layout
 * before initView looks up the buttons, and initListener must follow initView.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanteza.game.base.BaseTransparentDialog;
import com.lanteza.game.image.AsyncImageLoader;
import com.lanteza.game.image.ImageTaskOrder;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.ActivityCache;
import com.lanteza.game.ui.CallBackManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.ui.FloatWindowManager;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 
 * @ClassName: ExitGameDialog
 * @Description: Dialog - (用户点击退出按钮)所呼出的界面
 * 
 */

public class ExitGameDialog extends BaseTransparentDialog implements View.OnClickListener {
	private Button exitButton;
	private Button bbsButton;

	private View contentView;

	private AsyncImageLoader mImageLoader;

	public ExitGameDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		// Lets the back key dismiss the dialog.
		setCancelable(true);
	}

	private void initListener() {
		exitButton.setOnClickListener(this);
		bbsButton.setOnClickListener(this);
	}

	private void initView() {
		exitButton = (Button) ReflectResource.getInstance(mContext).findViewByName(contentView, "btn_exit");
		bbsButton = (Button) ReflectResource.getInstance(mContext).findViewByName(contentView, "btn_bbs");
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		if (viewId == exitButton.getId()) {
			// 用户点击退出按钮，退出界面
			ActivityCache.getInstance().finishAll();

			FloatWindowManager.getInstance().removeAll();
			LoginManager.setUserInfo(null);
			DialogManager.getInstance().dismissAll();
			if(CallBackManager.getInstance().getExitCallBack() != null) {
				CallBackManager.getInstance().getExitCallBack().onExit();
			}
			// The reset comes last, after the exit callback has been read from CallBackManager and
			// invoked.
			CallBackManager.getInstance().reset();
		} else if (viewId == bbsButton.getId()) {
			DialogManager.getInstance().dismissExitGame();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_exit_game");
		setContentView(contentView);
		initView();
		initListener();

		mImageLoader = AsyncImageLoader.create(3, ImageTaskOrder.LIFO);
	}

}
