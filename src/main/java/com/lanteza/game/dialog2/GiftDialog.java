/*
 * Full-screen gift center that lists the current game's gifts in a pull-to-refresh list. onCreate
 * prepares the list and adapter, wires the views and callback, then calls autoRefresh. onRefresh
 * and onLoadMore each cancel any running GiftListLoader and request a page for the logged-in user,
 * sending results to a GiftListCallback built with this dialog. Neither method advances page, and
 * onLoadMore does nothing once hasMore is false. On detach the loader and any adapter exchange are
 * cancelled and the floating window returns.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteza.game.account.GiftListLoader;
import com.lanteza.game.adapter.GiftAdapter;
import com.lanteza.game.base.BaseFullScreenDialog;
import com.lanteza.game.bean.GameGift;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.image.AsyncImageLoader;
import com.lanteza.game.image.ImageTaskOrder;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.ui.FloatWindowManager;
import com.lanteza.game.widget.refresh.OnRefreshListener;
import com.lanteza.game.widget.refresh.PullToRefreshLayout;
import com.lanteza.game.widget.refresh.PullableListView;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 礼包菜单
 */
public class GiftDialog extends BaseFullScreenDialog implements View.OnClickListener, OnRefreshListener {
    private View contentView;
    private TextView gameTitleText;
    ImageView gameLogImage;
    TextView bagSumText;
    private ImageView imgClose;
    private TextView tvTitle;
    PullableListView giftListView;
    PullToRefreshLayout refreshLayout;
    private GiftAdapter giftAdapter;
    AsyncImageLoader mImageLoader;
    private GiftListLoader giftTask;
    private ActionCallBack giftCallback;
    /**
     * Page number sent with the next request; onRefresh resets it to 1.
     */
    int page;
    /**
     * Request size. initData, which onCreate runs, sets it to 20 before any request, replacing the
     * 30 set in the constructor.
     */
    private int pageSize;
    /**
     * While false, onLoadMore sends no request; onRefresh sets it back to true.
     */
    boolean hasMore;
    /**
     * Created in initData and handed to GiftAdapter, which the list view displays.
     */
    ArrayList<GameGift> giftList;

    public GiftDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        page = 1;
        pageSize = 30;
        hasMore = true;
    }

    private void initCallBack() {
        giftCallback = new GiftListCallback(this);
    }

    /**
     * Must run before initView, which sets giftAdapter on the list view.
     */
    private void initData() {
        page = 1;
        pageSize = 20;
        hasMore = true;
        giftList = new ArrayList<GameGift>();
        giftAdapter = new GiftAdapter(giftList, mContext);
    }

    private void initListener() {
        imgClose.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    private void initView() {
        bagSumText = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView,"win_bag_sum");
        imgClose = (ImageView) ReflectResource.getInstance(mContext).findViewByName(contentView,"win_close");
        gameLogImage = (ImageView) ReflectResource.getInstance(mContext).findViewByName(contentView,"win_bag_gamelog");
        gameTitleText = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView,"win_bag_gametitle");
        tvTitle = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView,"win_title");

        tvTitle.setText("礼包中心");
        imgClose.setVisibility(View.VISIBLE);
        gameTitleText.setText(LoginManager.getUserInfo().getGameName());
        gameLogImage.setImageDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_ic_logo_gift"));
        refreshLayout = (PullToRefreshLayout) ReflectResource.getInstance(mContext).findViewByName(contentView,"yl_game_gift_refresh");
        giftListView = (PullableListView) ReflectResource.getInstance(mContext).findViewByName(contentView,"yl_game_gift_data");

        giftListView.setAdapter(giftAdapter);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        FloatWindowManager.getInstance().removeAll();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == imgClose.getId()) {
            // Closing goes through DialogManager.dismissGift(), not dismiss().
            DialogManager.getInstance().dismissGift();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_win_bag");
        mImageLoader =  AsyncImageLoader.getInstance(3, ImageTaskOrder.LIFO);
        // initCallBack and initListener run before autoRefresh, because a refresh request passes
        // giftCallback and the refresh layout needs this dialog as its listener.
        initData();
        initView();
        initCallBack();
        initListener();
        refreshLayout.autoRefresh();
        setContentView(contentView);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending list request and any gift exchange the adapter has running before
        // the floating window is restored.
        if (giftTask != null) {
            giftTask.cancelTask();
        }
        if (giftAdapter != null) {
            giftAdapter.cancelExchange();
        }
        FloatWindowManager.getInstance().showIfLoggedIn(mContext);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Cancelling the previous loader first keeps at most one list request in flight.
        if (hasMore) {
            if (giftTask != null) {
                giftTask.cancelTask();
            }
            giftTask = new GiftListLoader(mContext);
            giftTask.loadGiftList(LoginManager.getUserInfo().getUserName(),
                    page, pageSize, giftCallback);

        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Starts over from the first page: whatever page was reached, a pull asks for page 1 with
        // size 20 and re-enables load-more.
        page = 1;
        hasMore = true;
        if (giftTask != null) {
            giftTask.cancelTask();
        }
        giftTask = new GiftListLoader(mContext);
        giftTask.loadGiftList(LoginManager.getUserInfo().getUserName(),
                page, pageSize, giftCallback);
    }
}
