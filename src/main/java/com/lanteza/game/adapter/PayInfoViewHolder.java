/*
 * Holds the single image view of one payment cell so PayInfoAdapter can bind recycled cells
 * without looking it up again.
 */
package com.lanteza.game.adapter;

import android.widget.ImageView;

import com.rennotia.fixpatch.AntilazyLoad;

class PayInfoViewHolder {
    ImageView imageView;
    final PayInfoAdapter adapter;

    PayInfoViewHolder(final PayInfoAdapter adapter) {
        this.adapter = adapter;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
