/*
 * Shows a full-screen box with two swipeable pages, vouchers at index 0 and gifts at index 1,
 * switched by tapping the two tab labels or by swiping. A cursor image half the screen wide slides
 * under the tabs. initCursor sizes it from the display width, onPageScrolled moves its left margin
 * as the pager scrolls, and onPageSelected colours the selected tab green and the other black.
 * onCreate sets the layout first, then runs initView and initListener, and shows a toast saying
 * only the current game's gifts are listed.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanteza.game.adapter.ViewPagerAdapter;
import com.lanteza.game.base.BaseFullScreenDialog;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.ToastUtil;
import com.lanteza.game.widget.GiftListView;
import com.lanteza.game.widget.VoucherListView;
import com.lanteza.game.widget.ViewPagerCompat;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 
 * @ClassName: DepositBoxDialog
 * @Description: 存号箱dialog
 * 
 */
public class DepositBoxDialog extends BaseFullScreenDialog implements ViewPager.OnPageChangeListener, View.OnClickListener {

	/** 布局view */
	private View contentView;
	private ImageView ivCursor;/* 游标 */
	/**
	 * Display width in pixels, set by initCursor and read by onPageScrolled; it is 0 until
	 * initCursor has run.
	 */
	private int screenWidth;

	private ViewPagerCompat viewPager;
	private GiftListView giftPage;
	private VoucherListView voucherPage;
	private TextView tvGift, tvVoucher;

	private ImageView imgBack;
	private TextView tvTitle;

	private ArrayList<View> pages;
	private ViewPagerAdapter pageAdapter;

	private LinearLayout guideLayout;

	public DepositBoxDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Needs the dialog's window, so it runs from initView inside onCreate; halving uses integer
	 * division, so a width of 1081 gives a 540-pixel cursor.
	 */
	private void initCursor() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;// 手机屏幕像素宽
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
		params.width = screenWidth / 2;
		ivCursor.setLayoutParams(params);
	}

	private void initListener() {
		imgBack.setOnClickListener(this);
		tvGift.setOnClickListener(this);
		tvVoucher.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 初始化View，两个viewPage的对象
	 */
	private void initView() {
		imgBack = (ImageView) ReflectResource.getInstance(mContext).findViewByName(contentView, "win_back");
		tvTitle = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "win_title");
		tvTitle.setText("我的存号箱");
		imgBack.setVisibility(View.VISIBLE);

		voucherPage = new VoucherListView(mContext);
		giftPage = new GiftListView(mContext);

		// The order here fixes the page indices that onClick and onPageSelected rely on: voucher
		// is 0, gift is 1.
		pages = new ArrayList<View>();
		pages.add(voucherPage);
		pages.add(giftPage);

		tvVoucher = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "tv_voucher");
		tvGift = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView, "tv_gift");
		ivCursor = (ImageView) ReflectResource.getInstance(mContext).findViewByName(contentView, "iv_cursor");

		viewPager = (ViewPagerCompat) ReflectResource.getInstance(mContext).findViewByName(contentView,
				"vp_my_depositbox");
		pageAdapter = new ViewPagerAdapter(pages);
		viewPager.setAdapter(pageAdapter);

		// Runs only after ivCursor has been found, since it edits the cursor's layout params.
		initCursor();

		guideLayout = (LinearLayout) ReflectResource.getInstance(mContext).findViewByName(contentView,
				"layout_guide");
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == imgBack.getId()) {
			DialogManager.getInstance().dismissDepositBox();
		} else if (viewId == tvVoucher.getId()) {
			viewPager.setCurrentItem(0);
		} else if (viewId == tvGift.getId()) {
			viewPager.setCurrentItem(1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_depositbox_layout");
		setContentView(contentView);

		initView();
		initListener();

		ToastUtil.show("只显示当前游戏的礼包", mContext);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
		// The margin is the half-width times (position + offset), with the half-width computed as
		// an integer first. For example, width 1080, position 0 and offset 0.5 give 540*0.5 + 0 =
		// 270, and resting on page 1 gives 540.
		params.leftMargin = (int) (screenWidth / 2 * positionOffset + screenWidth / 2 * position);
		ivCursor.setLayoutParams(params);
	}

	@Override
	public void onPageSelected(int position) {
		// Only positions 0 and 1 are handled; any other index leaves both tab colours unchanged.
		switch (position) {
		case 0:
			tvGift.setTextColor(Color.BLACK);
			tvVoucher.setTextColor(ReflectResource.getInstance(mContext).getColor("lanteza_green1"));
			break;
		case 1:
			tvGift.setTextColor(ReflectResource.getInstance(mContext).getColor("lanteza_green1"));
			tvVoucher.setTextColor(Color.BLACK);
			break;
		}
	}

}
