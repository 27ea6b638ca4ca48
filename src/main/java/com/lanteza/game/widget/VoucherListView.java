/*
 * Shows a pull-to-refresh voucher list together with a code field and an exchange button.
 * Construction inflates the layout by name, builds the list and adapter, looks up the views, wires
 * listeners and callbacks, and then starts a refresh. A refresh starts a VoucherListTask whose
 * result goes to VoucherQueryCallBack, which fills the shared vouchers list. The exchange button
 * starts a RedeemVoucherTask whose result goes to ExchangeCallBack, which refreshes again on
 * success. Each new task cancels the previous one of its kind, and both are cancelled when the
 * view is detached.
 */
package com.lanteza.game.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanteza.game.adapter.VoucherAdapter;
import com.lanteza.game.account.RedeemVoucherTask;
import com.lanteza.game.account.VoucherListTask;
import com.lanteza.game.bean.PayVoucher;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.InputValidator;
import com.lanteza.game.util.ToastUtil;
import com.lanteza.game.widget.refresh.OnRefreshListener;
import com.lanteza.game.widget.refresh.PullToRefreshLayout;
import com.lanteza.game.widget.refresh.PullableListView;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class VoucherListView extends LinearLayout implements View.OnClickListener, OnRefreshListener{
	
	/* 上下文 */
	private Context  mContext;
	
	/* 当前视图 */
	private View contentView;
	
	
	private EditText codeEditText; //兑换码
	private Button   exchangeButton;
	
	private VoucherAdapter voucherAdapter;
	
    /**
     * Package-private, like voucherListView and vouchers, so the two callbacks can read them
     * through their voucherView reference.
     */
    PullToRefreshLayout refreshLayout;
	PullableListView  voucherListView;
	
	/**
	 * Created once in initData and handed to the adapter; VoucherQueryCallBack clears and refills
	 * this same list and then calls notifyDataSetChanged, so the list is changed in place rather
	 * than reassigned.
	 */
	ArrayList<PayVoucher> vouchers;
	
	/* 优惠券 */
	private VoucherListTask mGetVoucherListControl;
	/* 兑换Task */
	private RedeemVoucherTask exchangeRequest;
	
	/* CallBack */
	private ActionCallBack getVoucherCallBack;
	private ActionCallBack exchangeCallBack;
	
	public VoucherListView(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public VoucherListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public VoucherListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		mContext = context;
		
		initLayout();
	}
	
	private void initLayout(){
		contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_view_voucher_list");
		addView(contentView);
		
		// Order matters: initData creates the adapter that initView attaches, initView finds the
		// views that initListener wires, and initCallBack sets getVoucherCallBack before
		// autoRefresh can reach onRefresh.
		initData();
		initView();
		initListener();
		initCallBack();
		refreshLayout.autoRefresh();
	}
	
	private void initCallBack(){
		getVoucherCallBack = new VoucherQueryCallBack(this);
		exchangeCallBack   = new ExchangeCallBack(this);
	}
	
	private void initData(){
		vouchers = new ArrayList<PayVoucher>();
		voucherAdapter     = new VoucherAdapter(mContext, vouchers);
	}
	
	private void initListener(){
		refreshLayout.setOnRefreshListener(this);
		exchangeButton.setOnClickListener(this);
	}
	
	private void initView(){
		exchangeButton     = (Button) ReflectResource.getInstance(mContext).findViewByName(contentView, "btn_vou_exchange");
		codeEditText       = (EditText) ReflectResource.getInstance(mContext).findViewByName(contentView, "et_vou_code");
		voucherListView    = (PullableListView) ReflectResource.getInstance(mContext).findViewByName(contentView, "lv_voucher");
		// Load-more stays off, which matches the empty onLoadMore.
		voucherListView.setCanLoadMore(false);
		refreshLayout      = (PullToRefreshLayout) ReflectResource.getInstance(mContext).findViewByName(contentView, "yl_game_refresh");
		voucherListView.setAdapter(voucherAdapter);
		
		codeEditText.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_border_shape"));

		InputValidator.applySpaceFilter(codeEditText);
	}

	@Override
	public void onClick(View v) {
		// An empty code shows a toast and sends no request.
		if(TextUtils.isEmpty(codeEditText.getEditableText().toString())){
			ToastUtil.show(mContext, "请输入代金券兑换码！", Toast.LENGTH_SHORT);
			return;
		}
		DialogManager.getInstance().showLoadingDialog(mContext, "兑换中");
		if(exchangeRequest != null){
			exchangeRequest.cancelTask();
		}

		exchangeRequest = new RedeemVoucherTask(mContext);
		exchangeRequest.redeemVoucher(codeEditText.getEditableText().toString(), exchangeCallBack);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(exchangeRequest != null){
			exchangeRequest.cancelTask();
		}
		if(mGetVoucherListControl != null){
			mGetVoucherListControl.cancelTask();
		}
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		if(mGetVoucherListControl != null){
			mGetVoucherListControl.cancelTask();
		}
		mGetVoucherListControl = new VoucherListTask(mContext);
		// LoginManager.getUserInfo() is used without a check, so a user must be logged in whenever
		// a refresh runs.
		mGetVoucherListControl.loadVoucherList("", LoginManager.getUserInfo().getUserName(), getVoucherCallBack);
	}
	
}
