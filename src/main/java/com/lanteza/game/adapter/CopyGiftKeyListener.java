/*
 * Copies one owned gift's key to the system clipboard when its row's copy button is tapped, then
 * shows a short toast saying the gift code was copied. OwnGiftAdapter creates one listener for
 * each row it binds and passes in the key it read at bind time.
 */
package com.lanteza.game.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class CopyGiftKeyListener implements View.OnClickListener {
    final OwnGiftAdapter adapter;
    final String giftKey;

    CopyGiftKeyListener(OwnGiftAdapter adapter, String giftKey) {
        this.adapter = adapter;
        this.giftKey = giftKey;
        // Boolean.FALSE unboxes to false, so this block never runs; it only leaves a reference to
        // AntilazyLoad in the constructor.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }


    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) adapter.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(giftKey);
        ToastUtil.showToast(adapter.mContext, "礼包码已复制到剪切板", Toast.LENGTH_SHORT);
    }
}
