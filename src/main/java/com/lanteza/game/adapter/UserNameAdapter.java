/*
 * Lists user names, each with a check image showing whether it is selected. getView reuses rows
 * through UserNameViewHolder in the tag. On every bind it sets the name and picks the pressed or
 * plain check drawable from getIsSelect. The adapter only reads its list, so the caller must
 * change selection in the UserName objects and then refresh the adapter.
 */
package com.lanteza.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteza.game.bean.UserName;
import com.lanteza.game.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class UserNameAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<UserName> userNames;
    
    public UserNameAdapter(Context mContext, ArrayList<UserName> userNames) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = mContext;
        this.userNames = userNames;
    }
    
    
    @Override
    public int getCount() {
        // There is no null check, so the list must exist before the adapter is attached.
        return userNames.size();
    }

    @Override
    public Object getItem(int position) {
        return userNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserNameViewHolder viewHolder;
        // Only a new row view is inflated and looked up by name. A recycled one returns its holder
        // from the tag.
        if(convertView == null){
            convertView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_item_dialog_select_name");
            viewHolder = new UserNameViewHolder(this);
            viewHolder.checkView = (ImageView)ReflectResource.getInstance(mContext).findViewByName(convertView, "checkbox_username");
            viewHolder.nameView = (TextView)ReflectResource.getInstance(mContext).findViewByName(convertView, "tv_username");
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (UserNameViewHolder) convertView.getTag();
        }
        UserName userName = userNames.get(position);
        viewHolder.nameView.setText(userName.getUsername());
        // Only the string "1" counts as selected. Both branches set an image because a recycled
        // row still shows the previous one.
        if(userName.getIsSelect().equals("1")){
            viewHolder.checkView.setImageDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_recharge_choose_press"));
        }else{
            viewHolder.checkView.setImageDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_recharge_choose"));
        }
        return convertView;
    }

}
