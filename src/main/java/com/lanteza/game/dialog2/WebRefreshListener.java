package com.lanteza.game.dialog2;

import android.support.v4.widget.SwipeRefreshLayout;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * A swipe reloads the current page.
 */
class WebRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WebDialog dialog;

    WebRefreshListener(WebDialog webdialog)
    {
        dialog = webdialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onRefresh()
    {
        // The spinner is turned off again by WebPageClient.onPageFinished. After a load error the
        // view shows the bundled error page: the failed URL is loaded again.
        if (dialog.reloadURL != null) {
            dialog.mWebView.loadUrl(dialog.reloadURL);
            dialog.reloadURL = null;
        } else {
            dialog.mWebView.reload();
        }
    }
}
