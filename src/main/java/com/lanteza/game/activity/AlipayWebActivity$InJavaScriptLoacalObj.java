package com.lanteza.game.activity;

import android.os.Message;
import android.webkit.JavascriptInterface;

/**
 * JavascriptInterface methods run off the main thread, so the reload is handed to the activity's
 * handler (what = 2).
 */
class AlipayWebActivity$InJavaScriptLoacalObj {
    final AlipayWebActivity activity;

    AlipayWebActivity$InJavaScriptLoacalObj(AlipayWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void reloadURL() {
        Message message = activity.handler.obtainMessage();
        message.what = 2;
        activity.handler.sendMessage(message);
    }
}
