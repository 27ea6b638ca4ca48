/*
 * Caches the account name and delete image views of one saved account row. UserAdapter stores it
 * in the row's tag.
 */
package com.lanteza.game.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.rennotia.fixpatch.AntilazyLoad;

class UserViewHolder {
    TextView titleView;
    ImageView deleteImage;
    final UserAdapter adapter;

    UserViewHolder(UserAdapter adapter) {
        this.adapter = adapter;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
