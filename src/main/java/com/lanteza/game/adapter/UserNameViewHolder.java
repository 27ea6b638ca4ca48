/*
 * Caches the check image and name views of one user name row. UserNameAdapter stores it in the tag
 * and rebinds it for each position.
 */
package com.lanteza.game.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.rennotia.fixpatch.AntilazyLoad;

public class UserNameViewHolder {
    ImageView checkView;
    TextView nameView;
    final UserNameAdapter adapter;

    public UserNameViewHolder(final UserNameAdapter adapter) {
        this.adapter = adapter;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
