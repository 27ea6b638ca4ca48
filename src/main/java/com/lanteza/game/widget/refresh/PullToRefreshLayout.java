/*
 * Handles pull gestures in dispatchTouchEvent by moving the PullableListView child with a
 * translation instead of scrolling it. A pull down starts only when the list can pull down, and a
 * pull up only when it can pull up. Past the 60 dp threshold the state becomes RELEASE_TO_REFRESH
 * or RELEASE_TO_LOAD, and lifting the finger calls the listener. The host then calls refreshFinish
 * or loadMoreFinish, which return to INIT and hide the result text a second later. The hint
 * TextView is made on first use and moved to the top or bottom edge for each message.
 */
package com.lanteza.game.widget.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container of one PullableListView child. Pulling the list down past a
 * threshold calls onRefresh, pulling it up at its end calls onLoadMore; a small text shows the
 * state and the result.
 */
public class PullToRefreshLayout extends RelativeLayout {

    /**
     * While the state is REFRESHING or LOADING, touches pass straight to the children until a
     * finish call resets the state.
     */
    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;

    /** Results for refreshFinish and loadMoreFinish. */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private int state = INIT;
    private OnRefreshListener listener;
    private TextView hintView;
    /**
     * Updated on every event, including those passed through while busy, so dy never spans a
     * skipped stretch of a gesture.
     */
    private float lastY;
    /** How far the list is pulled: above 0 down, below 0 up. */
    private float pullDistance;

    /**
     * Posted by finish. It hides the text only when the state is still INIT, so a refresh or load
     * started in the meantime keeps its text.
     */
    private final Runnable hideHint = new Runnable() {
        @Override
        public void run() {
            if (state == INIT && hintView != null) {
                hintView.setVisibility(View.GONE);
            }
        }
    };

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    /**
     * Starts a refresh without a pull: the state becomes REFRESHING and onRefresh is called at
     * once.
     */
    public void autoRefresh() {
        startRefresh();
    }

    public void refreshFinish(int result) {
        refreshFinishWithHint(result, null);
    }

    /** Ends a refresh; hint, when not empty, replaces the default result text. */
    public void refreshFinishWithHint(int result, String hint) {
        if (TextUtils.isEmpty(hint)) {
            hint = result == SUCCEED ? "刷新成功" : "刷新失败";
        }
        finish(hint, true);
    }

    /**
     * Any result other than SUCCEED shows the failure text.
     */
    public void loadMoreFinish(int result) {
        finish(result == SUCCEED ? "加载成功" : "加载失败", false);
    }

    private void startRefresh() {
        // Set before the listener runs, so a listener that finishes at once leaves the state at
        // INIT.
        state = REFRESHING;
        showHint("正在刷新...", true);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        showHint("正在加载...", false);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /** Back to the initial state; the result text stays for a second. */
    private void finish(String text, boolean atTop) {
        state = INIT;
        showHint(text, atTop);
        // Dropping any pending hide first restarts the one-second timer on each finish.
        removeCallbacks(hideHint);
        postDelayed(hideHint, 1000);
    }

    private void showHint(String text, boolean atTop) {
        if (hintView == null) {
            hintView = new TextView(getContext());
            hintView.setGravity(Gravity.CENTER);
            hintView.setTextColor(0xFF666666);
            // The vertical padding is a quarter of the threshold, which is 15 dp.
            int padding = getThreshold() / 4;
            hintView.setPadding(0, padding, 0, padding);
            addView(hintView);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // New layout params on each call move the hint between the top and bottom edges.
        params.addRule(atTop ? ALIGN_PARENT_TOP : ALIGN_PARENT_BOTTOM);
        hintView.setLayoutParams(params);
        hintView.setText(text);
        hintView.setVisibility(View.VISIBLE);
        // Keeps the hint above the list, which was added before it.
        hintView.bringToFront();
    }

    private int getThreshold() {
        // 60 dp in pixels, for example 180 px at density 3.
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    private PullableListView getList() {
        // The first PullableListView child is used, and it is looked up again on each touch event.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PullableListView) {
                return (PullableListView) getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PullableListView list = getList();
        float y = ev.getY();
        // The content follows the finger at half its speed.
        float dy = (y - lastY) / 2;
        lastY = y;
        // With no list, or while refreshing or loading, events reach the children unchanged.
        if (list == null || state == REFRESHING || state == LOADING) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts unpulled.
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                boolean wasPulled = pullDistance != 0;
                // The sign of pullDistance locks the direction. A down pull only grows or shrinks
                // toward 0 and clamps there, so it cannot flip to an up pull in one move. For
                // example, pullDistance 10 and dy -25 give max(0, -15) = 0.
                if (pullDistance > 0 || (pullDistance == 0 && dy > 0 && list.canPullDown())) {
                    pullDistance = Math.max(0, pullDistance + dy);
                } else if (pullDistance < 0 || (pullDistance == 0 && dy < 0 && list.canPullUp())) {
                    pullDistance = Math.min(0, pullDistance + dy);
                }
                list.setTranslationY(pullDistance);
                if (pullDistance == 0) {
                    // Going back to 0 after a pull resets the state and hides the hint. The move
                    // is not cancelled, so the list can scroll again.
                    if (wasPulled) {
                        state = INIT;
                        hintView.setVisibility(View.GONE);
                    }
                    break;
                }
                int threshold = getThreshold();
                // For example, at density 2 the threshold is 120 px of travel, which takes 240 px
                // of finger movement at half speed.
                if (pullDistance >= threshold) {
                    state = RELEASE_TO_REFRESH;
                    showHint("释放立即刷新", true);
                } else if (pullDistance > 0) {
                    state = INIT;
                    showHint("下拉刷新", true);
                } else if (pullDistance <= -threshold) {
                    state = RELEASE_TO_LOAD;
                    showHint("释放立即加载", false);
                } else {
                    state = INIT;
                    showHint("上拉加载更多", false);
                }
                // While pulled the list gets no move, so it neither scrolls nor clicks.
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Recorded before the reset, because the reset erases whether this gesture pulled.
                boolean pulled = pullDistance != 0;
                pullDistance = 0;
                list.setTranslationY(0);
                // Only a release past the threshold starts work; a shorter pull just snaps back.
                if (state == RELEASE_TO_REFRESH) {
                    startRefresh();
                } else if (state == RELEASE_TO_LOAD) {
                    startLoadMore();
                } else if (pulled && hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                if (pulled) {
                    // A pulled release reaches the list as a cancel, so it is not taken as a
                    // click.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
