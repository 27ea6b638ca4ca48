/*
 * Shows a list of user names in a dialog and tracks the chosen one through each UserName's select
 * flag, "1" for chosen and "0" otherwise. Tapping a row rewrites those flags and refreshes the
 * adapter. The confirm button reads the flags back in next() and hands the name to the
 * reset-password dialog. Back and cancel both close the list through DialogManager and log in with
 * the stored account instead. The views exist only after onCreateView has run, so initListener and
 * onBeforeDismiss depend on it having run first.
 */
package com.lanteza.game.dialog3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.lanteza.game.adapter.UserNameAdapter;
import com.lanteza.game.base.BaseAnimationDialog;
import com.lanteza.game.bean.UserName;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.ToastUtil;
import com.lanteza.game.widget.NoScrollListView;

import java.util.ArrayList;

/**
 * Lets the user pick one of several user names. Confirming hands the chosen name to the
 * reset-password dialog; back or cancel closes the list and logs in with the stored account.
 */
@SuppressLint("ValidFragment")
public class UserNameSelectDialog extends BaseAnimationDialog implements View.OnClickListener,
		AdapterView.OnItemClickListener
{

	private View contentView;
	private ImageView imgBack;
	private Button confirmButton;

	private NoScrollListView userNameList;
	private UserNameAdapter adapter;

	private ArrayList<UserName> userNames;

	public UserNameSelectDialog(Context context, ArrayList<UserName> userNames)
	{
		super(context);
		// Keeps the caller's list itself, not a copy, so the flags written by onItemClick change
		// the caller's UserName objects, and the same list feeds the adapter.
		this.userNames = userNames;
	}


	private void initView()
	{
		imgBack = (ImageView) ReflectResource.getInstance(activity).findViewByName(contentView,"iv_back");
		userNameList = (NoScrollListView) ReflectResource.getInstance(activity).findViewByName(contentView,"username_chit_list");
		confirmButton = (Button) ReflectResource.getInstance(activity).findViewByName(contentView,"select_name_bt");

		adapter = new UserNameAdapter(activity, userNames);
		userNameList.setAdapter(adapter);
	}

	private void next()
	{
		String userName = null;
		for(UserName user: userNames)
		{
			// Takes the first item flagged "1"; every item needs a non-null flag for this
			// comparison to run.
			if(user.getIsSelect().equals("1"))
			{
				userName = user.getUsername();
				break;
			}
		}

		// Covers both cases: no item is flagged, or the flagged item has an empty name. Either way
		// the dialog stays open and shows a prompt.
		if(TextUtils.isEmpty(userName))
		{
			ToastUtil.show("请选择一个用户名", activity);
		}
		else
		{
			DialogManager.getInstance().dismissUserList();
			DialogManager.getInstance().showResetPasswordDialog(activity, userName);
		}
	}

	// --------生命周期重写片段--------------------------------------------------------------------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		contentView = ReflectResource.getInstance(activity).inflateLayout("lanteza_dialog_find_pwd_select_usename");
		initView();
		return contentView;
	}

	@Override
	public void onBeforeDismiss()
	{
		imgBack.setOnClickListener(null);
		confirmButton.setOnClickListener(null);
		userNameList.setOnItemClickListener(null);
	}

	@Override
	public void initListener()
	{
		imgBack.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		userNameList.setOnItemClickListener(this);
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		super.onCancel(dialog);
		DialogManager.getInstance().dismissUserList();
		LoginManager.loginWithStoredAccount(activity);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);
		DialogManager.getInstance().dismissUserList();
	}


	@Override
	public void onClick(View v)
	{
		int id = v.getId();

		if (id == imgBack.getId())
		{
			DialogManager.getInstance().dismissUserList();
			LoginManager.loginWithStoredAccount(activity);
		}
		else if (id == confirmButton.getId())
		{
			next();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		for(int i = 0; i < userNames.size(); i++)
		{
			if(i == position)
			{
				// Exactly one item ends up flagged. With three names and position 1 the flags
				// become "0", "1", "0", and next() then picks the second name.
				userNames.get(i).setIsSelect("1");
			}
			else
			{
				userNames.get(i).setIsSelect("0");
			}
		}
		// Needed so the list redraws rows with the new flags.
		adapter.notifyDataSetChanged();
	}
}
