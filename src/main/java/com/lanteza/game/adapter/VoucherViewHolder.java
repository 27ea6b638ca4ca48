/*
 * Holds the seven text views of one voucher row so VoucherAdapter.getView can rebind a recycled
 * row without looking them up again.
 */
package com.lanteza.game.adapter;

import android.widget.TextView;

public class VoucherViewHolder {
    final VoucherAdapter adapter;
    TextView nameView;
    TextView dateView;
    TextView dateHintView;
    TextView storeMsgView;
    TextView amountView;
    TextView minRequestView;
    TextView usingStateView;

    public VoucherViewHolder(VoucherAdapter voucherAdapter) {
        this.adapter = voucherAdapter;
    }
}
