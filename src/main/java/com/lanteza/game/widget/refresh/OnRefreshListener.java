package com.lanteza.game.widget.refresh;

/**
 * Told by PullToRefreshLayout when a refresh (pull down) or a load of the next page (pull up)
 * starts.
 */
public interface OnRefreshListener {

    void onRefresh(PullToRefreshLayout pullToRefreshLayout);

    void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
