/*
 * Copies the gift key of the given GiftKeyDialog to the system clipboard on click, shows a toast
 * and closes that dialog through DialogManager, reading the dialog's package-private mContext and
 * giftKey fields.
 */
package com.lanteza.game.dialog2;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.view.View;

import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class GiftCopyListener implements android.view.View.OnClickListener {
    final GiftKeyDialog dialog;

    GiftCopyListener(GiftKeyDialog giftkeydialog)
    {
        dialog = giftkeydialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    @TargetApi(11)
    public void onClick(View view)
    {
        ((ClipboardManager)dialog.mContext.getSystemService("clipboard")).setText(dialog.giftKey);
        ToastUtil.show(dialog.mContext, "\u793C\u5305\u7801\u5DF2\u590D\u5236\u5230\u526A\u5207\u677F", 0);
        DialogManager.getInstance().dismissGiftKey();
    }
}
