package com.lanteza.game.dialog2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the notice page inside the notice's own WebView.
 */
class NoticeWebClient extends WebViewClient {
    final NoticeDialog owner;

    NoticeWebClient(NoticeDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
