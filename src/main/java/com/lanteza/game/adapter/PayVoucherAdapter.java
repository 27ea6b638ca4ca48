/*
 * Lists vouchers, marking the selected one and showing each voucher's usage state. Each bind reads
 * getIsSelect to choose the row background and check image. It reads getUsing to decide whether
 * the state label shows and which text it carries. Row views are reused through
 * PayVoucherViewHolder in the tag, and a null list counts as empty.
 */
package com.lanteza.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteza.game.bean.PayVoucher;
import com.lanteza.game.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class PayVoucherAdapter extends BaseAdapter {

    Context context;
    ArrayList<PayVoucher> vouchers;
    
    public PayVoucherAdapter(Context context, ArrayList<PayVoucher> vouchers){
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.context = context;
        this.vouchers = vouchers;
    }

    @Override
    public int getCount() {
        // A null voucher list gives zero rows, so getView is not asked for any position.
        return vouchers == null ? 0 : vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        return vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayVoucherViewHolder viewHolder;
        // Only a new row view is inflated and has its three children looked up by name.
        if(convertView == null){
            viewHolder = new PayVoucherViewHolder(this);
            convertView = ReflectResource.getInstance(context).inflateLayout("lanteza_item_activity_paycenter_list");
            viewHolder.checkView = (ImageView) ReflectResource.getInstance(context).findViewByName(convertView,"recharge_chit_check");
            viewHolder.textView = (TextView)ReflectResource.getInstance(context).findViewByName(convertView, "recharge_chit_text");
            viewHolder.stateView = (TextView)ReflectResource.getInstance(context).findViewByName(convertView, "voucher_state");
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (PayVoucherViewHolder) convertView.getTag();
        }
        // Only the string "1" means selected. Any other value draws the unselected check image and
        // no background.
        if(vouchers.get(position).getIsSelect().equals("1")){
            convertView.setBackgroundDrawable(ReflectResource.getInstance(context).getDrawable("lanteza_recharge_item_gray"));
            viewHolder.checkView.setImageDrawable(ReflectResource.getInstance(context).getDrawable("lanteza_recharge_choose_press"));
        }else{
            viewHolder.checkView.setImageDrawable(ReflectResource.getInstance(context).getDrawable("lanteza_recharge_choose"));
            // Clearing the background with resource 0 matters for recycled rows, which may still
            // carry the gray selected background from another voucher.
            convertView.setBackgroundResource(0);
        }
        
        /*根据使用状态进行状态显示：
         * 0:不显示
         * 1:使用中
         * 2:已失效
         * 其他:不可在该区使用
         */
        if(vouchers.get(position).getUsing().equals("0")){
            // GONE removes the label from the layout. The other branch must set VISIBLE again
            // because a recycled row may have hidden it.
            viewHolder.stateView.setVisibility(View.GONE);

        }else{
        	if(vouchers.get(position).getUsing().equals("1")){
        		viewHolder.stateView.setText("使用中");
        	}else if(vouchers.get(position).getUsing().equals("2")){
        		viewHolder.stateView.setText("已失效");
        	}else{
        		viewHolder.stateView.setText("不可在该区使用");
        	}
            viewHolder.stateView.setVisibility(View.VISIBLE);}


        // The voucher name is set on every bind, whatever the selection or usage state.
        viewHolder.textView.setText(vouchers.get(position).getType_name());
        return convertView;
    }

}
