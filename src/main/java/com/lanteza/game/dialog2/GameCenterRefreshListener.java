package com.lanteza.game.dialog2;

import android.support.v4.widget.SwipeRefreshLayout;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * Pull to refresh reloads the current page (after a load error, the failed URL); the web client
 * clears the indicator when the page finishes.
 */
class GameCenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GameCenterDialog owner;

    GameCenterRefreshListener(GameCenterDialog dialog) {
        this.owner = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onRefresh() {
        // After a load error the view shows the bundled error page: the failed URL is loaded again.
        if (owner.reloadURL != null) {
            owner.mWebView.loadUrl(owner.reloadURL);
            owner.reloadURL = null;
        } else {
            owner.mWebView.reload();
        }
    }
}
