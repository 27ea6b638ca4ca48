/*
 * Binds a list of PayVoucher items to list rows and reuses recycled rows through a
 * VoucherViewHolder kept as each row's tag. getView fills in the name, scope, amount, expiry date,
 * remaining-hours hint, usable state and minimum spend for the voucher at the given position. It
 * sets every view on every call, so no text or visibility carries over from a row's earlier
 * binding.
 */
package com.lanteza.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanteza.game.bean.PayVoucher;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.util.CommonUtil;

import java.util.ArrayList;

public class VoucherAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Read directly by getCount and getItem, so it must not be null.
     */
    private ArrayList<PayVoucher> vouchers;

    public VoucherAdapter(Context mContext, ArrayList<PayVoucher> vouchers) {
        this.mContext = mContext;
        this.vouchers = vouchers;
    }

    @Override
    public int getCount() {
        return this.vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherViewHolder holder = null;
        // Inflation and view lookups happen only when no recycled row is supplied.
        if (convertView == null) {
            convertView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_view_voucher_item_new");
            holder = new VoucherViewHolder(this);
            holder.nameView = (TextView) ReflectResource.getInstance(mContext).findViewByName(convertView, "tv_voucher_name");
            holder.dateView = (TextView) ReflectResource.getInstance(mContext).findViewByName(convertView, "tv_voucher_date");
            holder.dateHintView = (TextView) ReflectResource.getInstance(mContext).findViewByName(convertView, "tv_date_hint2");
            holder.storeMsgView = (TextView) ReflectResource.getInstance(mContext).findViewByName(convertView, "voucher_view_store_msg");
            holder.amountView = (TextView) ReflectResource.getInstance(mContext).findViewByName(convertView, "voucher_view_amount");
            holder.minRequestView = (TextView) ReflectResource.getInstance(mContext).findViewByName(convertView, "voucher_view_minrequest");
            holder.usingStateView = (TextView) ReflectResource.getInstance(mContext).findViewByName(convertView, "iv_using_state");
            convertView.setTag(holder);
        } else {
            holder = (VoucherViewHolder) convertView.getTag();
        }
        PayVoucher voucher = this.vouchers.get(position);
        holder.nameView.setText(voucher.getType_name());
        holder.storeMsgView.setText("适用范围:" + voucher.getType_sid());
        holder.amountView.setText("￥" + voucher.getType_amount());
        // expiry time is given in seconds
        long etime = (Long.valueOf(voucher.getType_etime()) * 1000L) - System.currentTimeMillis();
        holder.dateView.setText(CommonUtil.formatTimestamp(Long.valueOf(voucher.getType_etime())) + "到期");
        // More than 72 hours left hides the hint. Otherwise the shown hours round up through
        // integer division plus one: if hoursToMillis(1) is one hour, 10.5 hours left shows 11 and
        // exactly 2 hours shows 3.
        if (etime > CommonUtil.hoursToMillis(72L)) {
            holder.dateHintView.setVisibility(View.GONE);
        } else if (etime > 0) {
            holder.dateHintView.setVisibility(View.VISIBLE);
            long hours = (etime / CommonUtil.hoursToMillis(1L)) + 1;
            holder.dateHintView.setText("(仅剩:" + hours + "小时)");
        } else {
            // expired: no hint, whatever this recycled row showed before
            holder.dateHintView.setVisibility(View.GONE);
        }
        // getUsing must not be null here; "0" means usable and any other value means not usable.
        if (voucher.getUsing().equals("0")) {
            holder.usingStateView.setText("可用");
        } else {
            holder.usingStateView.setText("不可用");
        }
        // A minimum of "0" means no spend threshold; any other value, null included, is shown as
        // it stands.
        if ("0".equals(voucher.getType_Minimum())) {
            holder.minRequestView.setText("无金额门槛");
        } else {
            holder.minRequestView.setText("满" + voucher.getType_Minimum() + "使用");
        }
        return convertView;
    }

}
