/*
 * Loads WebDialog's stored reloadURL into its WebView when a message with what == 2 arrives and
 * ignores every other message; the no-argument Handler constructor binds it to the Looper of the
 * thread that creates it.
 */
package com.lanteza.game.dialog2;

import android.os.Handler;
import android.os.Message;

import com.rennotia.fixpatch.AntilazyLoad;

class ReloadHandler extends Handler {
    final WebDialog dialog;

    ReloadHandler(WebDialog webdialog)
    {
        super();
        dialog = webdialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what) {
            case 2:
                dialog.mWebView.loadUrl(dialog.reloadURL);
                break;
            default:
                break;
        }
    }
}
