/*
 * Lists gifts the user can claim and lets the user claim each one. getView fills a row view, new
 * or recycled, from the GameGift at its position and attaches a GiftGetListener. That listener
 * starts a ClaimGiftTask and stores it in the shared exchanger field. GiftExchangeCallback later
 * updates the same row's button and the gift's claimed flag. cancelExchange lets the adapter's
 * owner stop the claim task that is pending.
 */
package com.lanteza.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lanteza.game.account.ClaimGiftTask;
import com.lanteza.game.bean.GameGift;
import com.lanteza.game.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 领取礼包Adapter
 */
public class GiftAdapter extends BaseAdapter {

	ArrayList<GameGift> gifts;
	Context mContext;
	/**
	 * Holds only the latest claim task. It stays null until the first tap, and GiftGetListener
	 * cancels any previous task before replacing it.
	 */
	ClaimGiftTask exchanger;
	public GiftAdapter(ArrayList<GameGift> gifts, Context context) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.gifts = gifts;
		this.mContext = context;
	}
	   
	/**
	 * Does nothing when no claim has been started yet.
	 */
	public void cancelExchange(){
		if(exchanger != null) exchanger.cancelTask(); 
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftViewHolder viewHolder;
		// Only a new row view is inflated and has its children looked up by resource name. A
		// recycled row reuses the holder kept in its tag, so the lookups happen once per row view.
		if(convertView == null){
			convertView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_item_dialog_gift");
			viewHolder =new GiftViewHolder(this);
			viewHolder.titleView = (TextView) ReflectResource.getInstance(mContext).findViewByName(convertView,"bag_title");
			viewHolder.surplusView = (TextView) ReflectResource.getInstance(mContext).findViewByName(convertView,"bag_surplus");
			viewHolder.contentView = (TextView) ReflectResource.getInstance(mContext).findViewByName(convertView,"bag_text");
			viewHolder.timeView = (TextView) ReflectResource.getInstance(mContext).findViewByName(convertView,"bag_time");
			viewHolder.getButton = (Button) ReflectResource.getInstance(mContext).findViewByName(convertView,"bag_get");
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (GiftViewHolder) convertView.getTag();
		}
		GameGift gift = gifts.get(position);
		viewHolder.titleView.setText(gift.getGift_name());
		float totalNum = gift.getGift_total();
		float giftNum = gift.getGift_number();
		// The remaining share, truncated to a whole percent. For 30 left of 120 total,
		// (30/120)*100 = 25.0, shown as "25%". The float operands keep the division from
		// truncating to 0, as int division would.
		int bili = (int)((giftNum/totalNum)*100);
		viewHolder.surplusView.setText(bili+"%");
		viewHolder.contentView.setText(gift.getGift_content());
		viewHolder.timeView.setText("截止日期："+gift.getGift_etime());

		// An already claimed gift takes precedence over a sold-out one. Every branch sets the
		// text, the enabled state and the background, because a recycled row may still show
		// another gift's button state.
		if(gift.isHad_get()){
			viewHolder.getButton.setText("已领取");
			viewHolder.getButton.setEnabled(false);
			viewHolder.getButton.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_personal_nickname_et"));
		}else if(gift.getGift_number()==0){
			viewHolder.getButton.setText("已领完");
			viewHolder.getButton.setEnabled(false);
			viewHolder.getButton.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_personal_nickname_et"));
		}else{
			viewHolder.getButton.setText("领取");
			viewHolder.getButton.setEnabled(true);
			viewHolder.getButton.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_personal_nickname_btn"));
		}
		// A new listener on each bind captures this row's position and holder. It replaces the
		// listener left from whatever gift the view showed before.
		viewHolder.getButton.setOnClickListener(new GiftGetListener(this,position,viewHolder));
		return convertView;
	}

}
