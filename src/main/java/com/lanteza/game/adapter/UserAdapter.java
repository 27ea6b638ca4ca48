/*
 * Lists saved accounts by account name, each with a delete image. getView reuses row views through
 * UserViewHolder and attaches a UserDeleteListener holding the row's position. That listener
 * removes the account from storage and from this adapter's package-visible list, then refreshes
 * the adapter.
 */
package com.lanteza.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.List;

/**
 * 已保存账号列表的Adapter，每项可删除
 */
public class UserAdapter extends BaseAdapter {

	List<UserInfo> list;
	Context mContext;
	public UserAdapter(Context context, List<UserInfo> list) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		mContext = null;
		this.mContext=context;
		this.list=list;
	}
	
	/**
	 * A typed accessor by position. getItem returns the same object.
	 */
	public UserInfo getUser(int position){
		return list.get(position);
	}
	 
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserViewHolder holder = null;
		if(convertView==null){
			holder =new UserViewHolder(this);
			convertView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_pop_option_item");
			holder.titleView = (TextView) ReflectResource.getInstance(mContext).findViewByName(convertView,"item_text");
			holder.deleteImage = (ImageView) ReflectResource.getInstance(mContext).findViewByName(convertView,"delImage");
			convertView.setTag(holder);
		}else{
			holder = (UserViewHolder) convertView.getTag();
		}
		UserInfo user = list.get(position);
		holder.titleView.setText(user.getAccount());
		// A new listener on each bind keeps its stored position in step with the row after the
		// list shrinks and rows are rebound.
		holder.deleteImage.setOnClickListener(new UserDeleteListener(this,position));
		return convertView;
	}

}
