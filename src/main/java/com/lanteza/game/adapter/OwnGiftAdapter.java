/*
 * Lists gifts the user already owns, each with a game logo, name, key, end date and copy button.
 * getView reuses row views through OwnGiftViewHolder. It shows a placeholder logo, then hands the
 * game logo to the adapter's own AsyncImageLoader. It attaches a CopyGiftKeyListener carrying that
 * row's key. mContext is package-visible, and the listener reads it to reach the clipboard service
 * and the toast.
 */
package com.lanteza.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteza.game.bean.UserOwnGift;
import com.lanteza.game.image.AsyncImageLoader;
import com.lanteza.game.image.ImageTaskOrder;
import com.lanteza.game.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class OwnGiftAdapter extends BaseAdapter {

    /**
     * Read by position on every call, so the count and the rows follow the list as it stands. The
     * list must not be null, since getCount does not check for that.
     */
    private ArrayList<UserOwnGift> ownGifts;
    Context mContext;
    
    
    /**
     * Created once in the constructor, so every row of this adapter uses the same loader instance.
     */
    private AsyncImageLoader mImageLoader;
    
    public OwnGiftAdapter(ArrayList<UserOwnGift> ownGifts, Context mContext) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.ownGifts = ownGifts;
        this.mContext = mContext;
        mImageLoader = AsyncImageLoader.create(3, ImageTaskOrder.LIFO);
    }
    
    
    @Override
    public int getCount() {
        return ownGifts.size();
    }

    @Override
    public Object getItem(int position) {
        return ownGifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OwnGiftViewHolder viewHolder;
        // The first bind of a row view inflates the layout and looks up its children by name.
        // Later binds take the holder from the tag.
        if(convertView == null){
            convertView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_view_gift_item");
            viewHolder = new OwnGiftViewHolder(this);
            viewHolder.logoView = (ImageView)ReflectResource.getInstance(mContext).findViewByName(convertView, "iv_game_logo");
            viewHolder.nameView = (TextView)ReflectResource.getInstance(mContext).findViewByName(convertView, "tv_gift_name");
            viewHolder.keyView = (TextView)ReflectResource.getInstance(mContext).findViewByName(convertView, "tv_giftkey");
            viewHolder.dateView = (TextView)ReflectResource.getInstance(mContext).findViewByName(convertView, "tv_date");
            viewHolder.copyButton = (Button)ReflectResource.getInstance(mContext).findViewByName(convertView, "btn_copy");  
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (OwnGiftViewHolder) convertView.getTag();
        }
       
        UserOwnGift gift = ownGifts.get(position);
		// Resetting to the placeholder first replaces any logo left from the gift this recycled
		// row showed before.
		viewHolder.logoView.setImageDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_ic_logo_gift"));
		mImageLoader.displayImage(gift.getGame_log(), viewHolder.logoView,
				true);
        viewHolder.nameView.setText(gift.getGift_name());
        viewHolder.keyView.setText("激活码:"+gift.getGift_key());
        viewHolder.dateView.setText("截止日期:"+gift.getGift_etime());
        // The listener keeps its own copy of the key, and each rebind replaces the listener, so a
        // tap copies the key of the gift the row currently shows.
        final String giftKey = gift.getGift_key();
        viewHolder.copyButton.setOnClickListener(new CopyGiftKeyListener(this,giftKey));
        return convertView;
    }

}
