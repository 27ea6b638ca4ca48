/*
 * A panel that lists the logged-in user's gifts. It inflates its layout by resource name, binds an
 * adapter to a shared list and starts a pull-to-refresh as soon as it is constructed. Each refresh
 * cancels any loader still held and starts a new UserGiftListLoader for the current user name.
 * Results come back through GiftLoadCallback, which reads this view's package-private fields
 * directly. Detaching from the window cancels the loader held at that moment.
 */
package com.lanteza.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanteza.game.account.UserGiftListLoader;
import com.lanteza.game.adapter.OwnGiftAdapter;
import com.lanteza.game.bean.UserOwnGift;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.widget.refresh.OnRefreshListener;
import com.lanteza.game.widget.refresh.PullToRefreshLayout;
import com.lanteza.game.widget.refresh.PullableListView;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class GiftListView extends LinearLayout implements OnRefreshListener {

    private Context mContext;
    private View contentView;
    PullableListView listView;
    PullToRefreshLayout refreshLayout;
    private OwnGiftAdapter adapter;
    /**
     * This is the same list object the adapter was built on, so GiftLoadCallback edits it in place
     * and then notifies the adapter; it must not be replaced.
     */
    ArrayList<UserOwnGift> gifts;
    private ActionCallBack callBack;
    private UserGiftListLoader giftRequest;
    
    public GiftListView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public GiftListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public GiftListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
        setupLayout();
    }

    /**
     * The order is required. initData creates the adapter that initView binds, and initView finds
     * refreshLayout before initListener uses it. The callback also exists before autoRefresh
     * starts the first refresh.
     */
    private void setupLayout(){
        contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_view_gift_list");
        addView(contentView);
        initData();
        initView();
        initListener();
        initCallBack();
        refreshLayout.autoRefresh();
    }

    private void initCallBack() {
        callBack = new GiftLoadCallback(this);
    }

    private void initData(){
        gifts = new ArrayList<UserOwnGift>();
        adapter = new OwnGiftAdapter(gifts, mContext);
    }

    private void initListener(){
        refreshLayout.setOnRefreshListener(this);
    }

    private void initView(){
        listView = (PullableListView)ReflectResource.getInstance(mContext).findViewByName(contentView, "lv_my_gift");
        // Load-more is switched off, and onLoadMore is left empty to match.
        listView.setCanLoadMore(false);
        refreshLayout = (PullToRefreshLayout)ReflectResource.getInstance(mContext).findViewByName(contentView, "yl_game_refresh");
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(giftRequest != null){
            giftRequest.cancelTask();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        //empty
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Only the latest loader is kept, so the previous one is cancelled before its reference is
        // overwritten.
        if(giftRequest != null){
            giftRequest.cancelTask();
        }
        giftRequest = new UserGiftListLoader(mContext);
        // getUserInfo() is used without a check, so a logged-in user must exist when a refresh
        // runs.
        giftRequest.loadUserGiftList(LoginManager.getUserInfo().getUserName(), callBack);
    }

}
