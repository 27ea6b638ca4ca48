/*
 * Holds the name, check image and state label views of one voucher row. PayVoucherAdapter keeps it
 * in the row's tag so recycled rows skip the lookups by name.
 */
package com.lanteza.game.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.rennotia.fixpatch.AntilazyLoad;

class PayVoucherViewHolder {
    TextView textView;
    ImageView checkView;
    TextView stateView;
    final PayVoucherAdapter adapter;

    PayVoucherViewHolder(final PayVoucherAdapter adapter) {
        this.adapter = adapter;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
