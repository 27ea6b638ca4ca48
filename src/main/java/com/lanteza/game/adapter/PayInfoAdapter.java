/*
 * Shows one image per payment entry, loading each PayInfo's getPayimg image through the adapter's
 * own AsyncImageLoader. Row views are reused through a PayInfoViewHolder kept in the view tag, and
 * a null list is treated as empty.
 */
package com.lanteza.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanteza.game.bean.PayInfo;
import com.lanteza.game.image.AsyncImageLoader;
import com.lanteza.game.image.ImageTaskOrder;
import com.lanteza.game.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class PayInfoAdapter extends BaseAdapter {

    Context context;
    ArrayList<PayInfo> payInfos;

    private AsyncImageLoader mImageLoader;

    public PayInfoAdapter(Context context, ArrayList<PayInfo> payInfos) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.context = context;
        this.payInfos = payInfos;
        mImageLoader = AsyncImageLoader.create(3, ImageTaskOrder.LIFO);
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so the adapter can be attached before data arrives and
        // no row is requested.
        return payInfos == null ? 0 : payInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return payInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayInfoViewHolder viewHolder;
        // Only a new row view needs inflating and its image view looked up. A recycled row brings
        // its holder in the tag.
        if (convertView == null) {
            viewHolder = new PayInfoViewHolder(this);
            convertView = ReflectResource.getInstance(context).inflateLayout("lanteza_item_activity_paycenter_grid");
            viewHolder.imageView = (ImageView) ReflectResource.getInstance(context).findViewByName(convertView, "imageView1");
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PayInfoViewHolder) convertView.getTag();
        }

        // Every bind hands the current position's image to the loader, including recycled rows
        // that showed another entry.
        mImageLoader.displayImage(payInfos.get(position).getPayimg(),
                viewHolder.imageView, true);

        return convertView;
    }

}
