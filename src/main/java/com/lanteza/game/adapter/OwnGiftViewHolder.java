/*
 * Caches the logo, name, key, date and copy button views of one owned-gift row. OwnGiftAdapter
 * stores it in the row's tag so recycled rows skip the lookups by name.
 */
package com.lanteza.game.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennotia.fixpatch.AntilazyLoad;

public class OwnGiftViewHolder {
    ImageView logoView;
    TextView nameView;
    TextView keyView;
    TextView dateView;
    Button copyButton;
    final OwnGiftAdapter adapter;

    public OwnGiftViewHolder(final OwnGiftAdapter adapter) {
        this.adapter = adapter;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
