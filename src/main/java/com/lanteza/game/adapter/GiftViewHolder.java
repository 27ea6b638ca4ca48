/*
 * Caches the five views of one gift row so GiftAdapter can bind recycled rows without lookups by
 * name. GiftExchangeCallback also reaches the claim button through it.
 */
package com.lanteza.game.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.rennotia.fixpatch.AntilazyLoad;

public class GiftViewHolder {
    TextView titleView;
    TextView contentView;
    TextView timeView;
    Button getButton;
    TextView surplusView;
    final GiftAdapter adapter;

    public GiftViewHolder(final GiftAdapter adapter) {
        this.adapter = adapter;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
