/*
 * Shows the logged-in user's payment records in a pull-to-refresh list, loaded page by page.
 * onCreate builds the record list and adapter, wires PayRecordCallBack and this dialog as the
 * refresh listener, then starts an auto refresh. onRefresh and onLoadMore each cancel the current
 * PayRecordLoader before starting a new one for pageIndex, all sharing one callback that advances
 * pageIndex and hasMore and fills records. Detaching from the window cancels the current loader.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteza.game.account.PayRecordLoader;
import com.lanteza.game.adapter.PayRecordAdapter;
import com.lanteza.game.base.BaseFullScreenDialog;
import com.lanteza.game.bean.PayRecord;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.widget.refresh.OnRefreshListener;
import com.lanteza.game.widget.refresh.PullToRefreshLayout;
import com.lanteza.game.widget.refresh.PullableListView;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 充值记录Dialog
 */
public class PayRecordDialog extends BaseFullScreenDialog implements View.OnClickListener, OnRefreshListener {

    /**
     * pageIndex is the zero-based page to request next. This dialog resets it to 0, and
     * PayRecordCallBack increments it after each successful page.
     */
    int pageIndex = 0;
    private int pageSize = PullableListView.PAGE_SIZE;
    /**
     * hasMore is cleared by PayRecordCallBack; while it is false, onLoadMore sends nothing.
     */
    boolean hasMore = true;

    /**
     * The same list is handed to the adapter in initData, so PayRecordCallBack changes it in place
     * and then notifies the adapter.
     */
    ArrayList<PayRecord> records;
    private PayRecordAdapter adapter;
    private PayRecordLoader recordRequest;
    private ActionCallBack requestCallBack;

    private View contentView;
    private ImageView imgBack;
    private TextView tvTitle;
    PullToRefreshLayout refreshLayout;
    PullableListView recordList;

    public PayRecordDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling here keeps the loader from finishing after the dialog has left the window.
        super.onDetachedFromWindow();
        if (recordRequest != null) {
            recordRequest.cancelTask();
        }
    }

    private void initCallBack(){
        requestCallBack = new PayRecordCallBack(this);
    }

    /**
     * initData must run before initView, because initView sets the adapter created here on the
     * list.
     */
    private void initData() {
        setCancelable(true);
        pageIndex = 0;
        // Set again, so requests always ask for PAGE_SIZE (10) records per page.
        pageSize = PullableListView.PAGE_SIZE;
        hasMore = true;
        records = new ArrayList<>();
        adapter = new PayRecordAdapter(records, mContext);
    }

    private void initListener() {
        imgBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    private void initView() {
        imgBack = (ImageView) ReflectResource.getInstance(mContext).findViewByName(contentView, "win_back");
        tvTitle = (TextView)ReflectResource.getInstance(mContext).findViewByName(contentView, "win_title");
        tvTitle.setText("充值记录");
        imgBack.setVisibility(View.VISIBLE);
        refreshLayout = (PullToRefreshLayout) ReflectResource.getInstance(mContext).findViewByName(contentView,"yl_game_gift_refresh");
        recordList = (PullableListView) ReflectResource.getInstance(mContext).findViewByName(contentView, "recharge_record_recyclerview");
        // Load-more is on until the callback sees every record held.
        recordList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == imgBack.getId()) {
            DialogManager.getInstance().dismissPayRecord();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_pay_record");
        initData();
        initView();
        initCallBack();
        initListener();
        // autoRefresh is called after the listener is wired, so the refresh it starts reaches this
        // dialog.
        refreshLayout.autoRefresh();
        setContentView(contentView);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh always starts again from page 0 with load-more allowed.
        pageIndex = 0;
        hasMore = true;
        // Any earlier loader is cancelled and replaced, so only the newest one is kept in
        // recordRequest.
        if (recordRequest != null) {
            recordRequest.cancelTask();
        }
        recordRequest = new PayRecordLoader(mContext);
        recordRequest.loadRecordPage(LoginManager.getUserInfo().getUserName(), pageIndex, pageSize, requestCallBack);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // A load-more request after the last page is ignored; no request is made.
        if (hasMore) {
            if (recordRequest != null) {
                recordRequest.cancelTask();
            }
            recordRequest = new PayRecordLoader(mContext);
            recordRequest.loadRecordPage(LoginManager.getUserInfo().getUserName(), pageIndex, pageSize, requestCallBack);
        }
    }
}
