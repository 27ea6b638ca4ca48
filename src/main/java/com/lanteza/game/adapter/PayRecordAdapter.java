/*
 * Lists payment records as rows of order id, finish time, recharge_bank value and amount. getView
 * inflates the row layout once per row view and caches its four text views in a
 * PayRecordViewHolder stored as the tag. On every bind it copies the four PayRecord values into
 * them.
 */
package com.lanteza.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanteza.game.bean.PayRecord;
import com.lanteza.game.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class PayRecordAdapter extends BaseAdapter {

    /**
     * Unlike PayInfoAdapter and PayVoucherAdapter, getCount does not check for null here, so the
     * list must be non-null before the adapter is attached.
     */
    private ArrayList<PayRecord> payRecords;
    private Context mContext;
    
    public PayRecordAdapter(ArrayList<PayRecord> payRecords,Context mContext) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.payRecords = payRecords;
        this.mContext = mContext;
    }
    
    @Override
    public int getCount() {
        return payRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return payRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayRecordViewHolder viewHolder;
        // Only a new row view is inflated and looked up by name. A recycled one returns its cached
        // holder from the tag.
        if(convertView == null){
            convertView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_item_dialog_pay_record");
            viewHolder = new PayRecordViewHolder(this);
            viewHolder.orderIdView = (TextView) ReflectResource.getInstance(mContext).findViewByName(convertView, "tv_orderid");
            viewHolder.orderTimeView = (TextView) ReflectResource.getInstance(mContext).findViewByName(convertView, "tv_order_time");
            viewHolder.orderTypeView = (TextView) ReflectResource.getInstance(mContext).findViewByName(convertView, "tv_order_type");
            viewHolder.amountView = (TextView) ReflectResource.getInstance(mContext).findViewByName(convertView, "tv_order_amount");
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (PayRecordViewHolder) convertView.getTag();
        }
        // All four fields are rewritten on each bind, so a recycled row keeps nothing from its
        // earlier record.
        PayRecord payRecord = payRecords.get(position);
        // The getter results go to setText unchanged, so any formatting of ids, times or amounts
        // must already be present in the PayRecord.
        viewHolder.orderIdView.setText(payRecord.getRecharge_pidOrder());
        viewHolder.orderTimeView.setText(payRecord.getRecharge_finishTime());
        viewHolder.orderTypeView.setText(payRecord.getRecharge_bank());
        viewHolder.amountView.setText(payRecord.getRecharge_amount());
        return convertView;
    }

}
