/*
 * Shows a payment screen for one order passed in the "order_info" intent extra and reports the
 * outcome to the registered pay callback. Startup chains three loads: vouchers, then pay methods
 * (which fills the screen through refreshPayData), then the balance query, which runs only when
 * the pay method with id 3 is picked. Picking a method or a voucher recomputes the amount due, and
 * checkBalance sets the balance checkboxes and the pay button from the loaded balances. pay()
 * builds a PayInfoWrapper for PayControl, and every result path ends in one of the callBack
 * methods, which close the activity.
 */
package com.lanteza.game.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanteza.game.account.PayListLoader;
import com.lanteza.game.account.BalanceInfoLoader;
import com.lanteza.game.account.VoucherListTask;
import com.lanteza.game.pay.PayControl;
import com.lanteza.game.adapter.PayInfoAdapter;
import com.lanteza.game.adapter.PayVoucherAdapter;
import com.lanteza.game.base.BaseActivity;
import com.lanteza.game.bean.PayInfo;
import com.lanteza.game.bean.PayInfoWrapper;
import com.lanteza.game.bean.PayOrderInfo;
import com.lanteza.game.bean.PayVoucher;
import com.lanteza.game.bean.PersonalInfo;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.CallBackManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.ToastUtil;
import com.lanteza.game.widget.NoScrollListView;
import com.lanteza.game.widget.PayGridview;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Listens to its own views for clicks and to the voucher list and pay-method grid for item clicks,
 * telling the sources apart by view id.
 */
public class PayCenterActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageView imgClose, arrowVouchers, arrowPay;
	private TextView moneyText, ChooseVouchersText, gameText, accountText, tvTitle, sumText, sumProcessText,
			lbPaymoneyText;
	TextView lbOtherText;
	TextView lbBalanceText;
	private Button payBtn, refresh;
	private RelativeLayout chitLayout, paymodLayout, calculateLayout, lbMixLayout;
	RelativeLayout lbExlusiveLayout;
	private View contentView, viewLine, payView;
	private NoScrollListView chitList;
	private PayGridview gridView;

	private CheckBox cbUseLBOther, cbUseLBMix;

	private ActionCallBack getVoucherCallBack, payOverCallBack, getLBInfoCallBack;
	ActionCallBack getPayInfoCallBack;
	// 充值金额
	PayOrderInfo mPayOrderInfo;
	// 代金卷列表
	ArrayList<PayVoucher> payVoucherList;
	ArrayList<PayInfo> payInfoList;
	// 代金卷列表适配器
	PayVoucherAdapter mRechargeVoucherAdapter;

	PayInfoAdapter mPayTypeAdapter;

	// 当前选择的支付方式
	private PayInfo selectPayInfo;
	// 当前代金卷选择
	PayVoucher selectPayVoucher;

	ArrayList<PayInfo> currentPayInfoList;

	// 支付的控制器
	private PayControl mPayControl;

	PayListLoader mGetPayInfoControl;

	// 获取代金卷列表控制器
	private VoucherListTask mGetVoucherListControl;

	private BalanceInfoLoader mGetAllLBInfoControl;

	private TextView lbStateText;

	/**
	 * Regular platform-coin balance; -1 until the balance query answers, and checkBalance treats
	 * any value of 0 or less as unavailable.
	 */
	int mLBBalance = -1;

	/**
	 * Exclusive platform-coin balance, kept the same way as mLBBalance.
	 */
	int mZSLBBalance = -1;

	/**
	 * Set by the balance callback when the regular balance comes back as -1; when true,
	 * checkBalance disables the pay button and shows the frozen-balance message.
	 */
	boolean isLBFreeze = false;

	boolean isZSLBFreeze = false;

	private LinearLayout lbLayout;

	/**
	 * Recomputed by checkBalance from the exclusive checkbox; pay() reads it to choose the bank
	 * code.
	 */
	private boolean isUsingLBOther = false;

	/**
	 * Recomputed by checkBalance from the mix checkbox; it takes precedence over isUsingLBOther
	 * when pay() picks the bank code.
	 */
	private boolean isUsingLBMix = false;

	// 是否使用代金卷：选中代金券后才为 true
	boolean isUsingVoucher = false;
	/**
	 * Index in payInfoList of the chosen pay method, or -1 before the first pick; needed because
	 * the grid omits the chosen entry.
	 */
	private int lastPosition = -1;

	/**
	 * Order matters: initView must find chitList and gridView before initData gives them adapters,
	 * and initCallBack must fill getVoucherCallBack before it is passed to the loader, or null
	 * would be passed.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Window window = getWindow();
		// A fully transparent background lets the dialog-style layout show over the game.
		window.setBackgroundDrawable(new ColorDrawable(0x00000000));

		contentView = ReflectResource.getInstance(this).inflateLayout("lanteza_activity_paycenter");
		setContentView(contentView);

		// Touches outside the window do not close it, so leaving always goes through the cancel
		// dialog and its callback.
		setFinishOnTouchOutside(false);
		initView();
		initData();
		initCallBack();
		initListener();

		// 查询代金卷列表
		DialogManager.getInstance().showLoadingDialog(this, "正在加载...");
		// The loading dialog stays up across the voucher load and the pay-list load that follows
		// it; getPayInfoCallBack dismisses it.
		mGetVoucherListControl = new VoucherListTask(this);
		mGetVoucherListControl.loadVoucherList(mPayOrderInfo.getServerId(), mPayOrderInfo.getUserName(),
				getVoucherCallBack);

	}

	/**
	 * mPayOrderInfo must be set here before anything reads it; the adapters wrap the same list
	 * objects that the callbacks later clear and refill, so notifyDataSetChanged is enough to
	 * refresh them.
	 */
	private void initData() {
		mPayOrderInfo = (PayOrderInfo) getIntent().getSerializableExtra("order_info");
		payVoucherList = new ArrayList<PayVoucher>();
		mRechargeVoucherAdapter = new PayVoucherAdapter(this, payVoucherList);

		payInfoList = new ArrayList<PayInfo>();
		currentPayInfoList = new ArrayList<PayInfo>();
		mPayTypeAdapter = new PayInfoAdapter(this, currentPayInfoList);

		chitList.setAdapter(mRechargeVoucherAdapter);
		gridView.setAdapter(mPayTypeAdapter);

		// Registered on the local broadcast manager and unregistered in onDestroy; results come in
		// through mZGWXpayCallBack.
		LocalBroadcastManager.getInstance(this).registerReceiver(mZGWXpayCallBack,
				new IntentFilter("wx_zg_callback_action_lanteza"));
	}

	/**
	 * Clicks on all of these views go to onClick; item clicks on both lists go to onItemClick.
	 */
	private void initListener() {
		imgClose.setOnClickListener(this);
		refresh.setOnClickListener(this);
		chitLayout.setOnClickListener(this);
		paymodLayout.setOnClickListener(this);
		payBtn.setOnClickListener(this);
		imgClose.setOnClickListener(this);
		cbUseLBOther.setOnClickListener(this);
		cbUseLBMix.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		chitList.setOnItemClickListener(this);
	}

	/**
	 * Every view is looked up by resource name through ReflectResource, so these names must match
	 * the ids in the "lanteza_activity_paycenter" layout.
	 */
	private void initView() {
		tvTitle = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "recharge_title");
		imgClose = (ImageView) ReflectResource.getInstance(this).findViewByName(contentView, "recharge_close");
		moneyText = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "recharge_money");
		gameText = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "recharge_game");
		accountText = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "recharge_account");
		gridView = (PayGridview) ReflectResource.getInstance(this).findViewByName(contentView, "recharge_grid");
		viewLine = ReflectResource.getInstance(this).findViewByName(contentView, "view_line");
		payView = ReflectResource.getInstance(this).findViewByName(contentView, "pay");
		payBtn = (Button) ReflectResource.getInstance(this).findViewByName(contentView, "recharge_pay");
		chitLayout = (RelativeLayout) ReflectResource.getInstance(this).findViewByName(contentView, "recharge_chit");
		paymodLayout = (RelativeLayout) ReflectResource.getInstance(this).findViewByName(contentView, "recharge_pay_mod");
		chitList = (NoScrollListView) ReflectResource.getInstance(this).findViewByName(contentView, "recharge_chit_list");
		lbLayout = (LinearLayout) ReflectResource.getInstance(this).findViewByName(contentView, "lb");
		sumText = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "recharge_sum");
		sumProcessText = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "recharge_sum_process");
		calculateLayout = (RelativeLayout) ReflectResource.getInstance(this).findViewByName(contentView, "recharge_calculate");

		lbExlusiveLayout = (RelativeLayout) ReflectResource.getInstance(this).findViewByName(contentView, "rl_lb_exlusive");

		lbMixLayout = (RelativeLayout) ReflectResource.getInstance(this).findViewByName(contentView, "rl_lb_mix");

		cbUseLBOther = (CheckBox) ReflectResource.getInstance(this).findViewByName(contentView, "cb_lb_exlusive");
		cbUseLBMix = (CheckBox) ReflectResource.getInstance(this).findViewByName(contentView, "cb_lb_mix");

		lbOtherText = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "lb_exlusive");

		lbBalanceText = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "lb_balance");

		lbPaymoneyText = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "lb_paymoney");

		ChooseVouchersText = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "choose_vouchers");

		ChooseVouchersText = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "choose_vouchers");

		arrowVouchers = (ImageView) ReflectResource.getInstance(this).findViewByName(contentView, "recharge_arrow_1");
		arrowPay = (ImageView) ReflectResource.getInstance(this).findViewByName(contentView, "recharge_arrow_2");

		refresh = (Button) ReflectResource.getInstance(this).findViewByName(contentView, "recharge_refresh");
		lbStateText = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "lbState");
		// The divider stays hidden until the first pay method is picked in onItemClick.
		viewLine.setVisibility(View.GONE);

		// A ColorDrawable with no color set replaces the grid's default press highlight.
		gridView.setSelector(new ColorDrawable());
	}

	/**
	 * The two balance checkboxes act as a pair: checking one unchecks the other, and checkBalance
	 * then recomputes flags and the pay button.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == imgClose.getId()) {
			showCancelDialog();
		} else if (view.getId() == refresh.getId()) {
			refreshLB();
		} else if (view.getId() == chitLayout.getId()) {
			clickVoucherLayout();
		} else if (view.getId() == paymodLayout.getId()) {
			clickOtherPayLayout();
		} else if (view.getId() == cbUseLBOther.getId()) {

			cbUseLBMix.setChecked(false);
			checkBalance();

		} else if (view.getId() == cbUseLBMix.getId()) {
			cbUseLBOther.setChecked(false);

			checkBalance();
		} else if (view.getId() == payBtn.getId()) {
			pay();
		}
	}

	/**
	 * A second press while a PayControl exists opens the cancel-payment dialog instead of starting
	 * another payment. selectPayInfo must already be set by a grid pick.
	 */
	private void pay() {

		if (mPayControl != null) {
			showCancelPayDialog();
		} else {
			// For methods other than id 3, a selected voucher whose using flag is "1" blocks the
			// payment with a toast.
			if (selectPayInfo.getId() != 3) {
				if (isUsingVoucher) {
					if (selectPayVoucher != null && selectPayVoucher.getUsing().equals("1")) {
						ToastUtil.showToast(this, "该代金券使用中，请稍后再试！", 0);
						return;
					}
				}
			}
			DialogManager.getInstance().showLoadingDialog(this, "正在支付中...");
			PayInfoWrapper wrapper = new PayInfoWrapper();
			wrapper.setAmount(mPayOrderInfo.getAmount());
			wrapper.setUserName(mPayOrderInfo.getUserName());
			wrapper.setOrder(mPayOrderInfo.getOrder());
			wrapper.setServerNum(mPayOrderInfo.getServerId());
			wrapper.setPlayerName(mPayOrderInfo.getPlayerName());
			wrapper.setExtra(mPayOrderInfo.getExtra());
			wrapper.setProductName(mPayOrderInfo.getProductName());
			wrapper.setVoucherList(payVoucherList);
			// The whole voucher list goes with the request; the voucher fields below are filled
			// only when isUsingVoucher is true.
			wrapper.setPayMethod(selectPayInfo.getId());
			if (isUsingVoucher) {
				wrapper.setUseVoucher(true);
				wrapper.setVouType(selectPayVoucher.getType_id());
				wrapper.setDeduction(selectPayVoucher.getType_amount());
				wrapper.setVouKey(selectPayVoucher.getVoucher_key());
			}

			// For id 3 the bank code comes from the checkbox flags: mix first, then exclusive,
			// else the default; for other methods it comes from the chosen PayInfo.
			if (wrapper.getPayMethod() == 3) {
				if (isUsingLBMix) {
					wrapper.setBank("YLMIX");
				} else if (isUsingLBOther) {
					wrapper.setBank("YLZS");
				} else {
					wrapper.setBank("YLSDK");
				}
			} else {
				wrapper.setBank(selectPayInfo.getPaybank());
			}

			if (mPayControl != null) {
				mPayControl.cancel();
			}
			mPayControl = new PayControl(this);
			mPayControl.pay(wrapper, payOverCallBack);
		}
	}

	/**
	 * Toggles the voucher list. On collapse the header shows the chosen voucher's name if one is
	 * in use; while the list is open it shows the generic prompt.
	 */
	private void clickVoucherLayout() {
		if (payVoucherList == null || payVoucherList.size() == 0) {
			ToastUtil.showToast(this, "没有代金券", 0);
			return;
		}

		if (chitList.isShown()) {
			chitList.setVisibility(View.GONE);
			arrowVouchers.setImageDrawable(ReflectResource.getInstance(this).getDrawable("lanteza_arrow_down2"));
			if (isUsingVoucher) {
				ChooseVouchersText.setText(selectPayVoucher.getType_name());
			} else {
				ChooseVouchersText.setText("选择代金券");
			}
		} else {
			arrowVouchers.setImageDrawable(ReflectResource.getInstance(this).getDrawable("lanteza_arrow_up"));
			ChooseVouchersText.setText("选择代金券");
			chitList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Toggles the pay-method grid and flips its arrow icon to match.
	 */
	private void clickOtherPayLayout() {
		if (gridView.isShown()) {
			arrowPay.setImageDrawable(ReflectResource.getInstance(this).getDrawable("lanteza_arrow_down2"));
			gridView.setVisibility(View.GONE);
		} else {
			gridView.setVisibility(View.VISIBLE);
			arrowPay.setImageDrawable(ReflectResource.getInstance(this).getDrawable("lanteza_arrow_up"));
		}
	}

	/**
	 * Only request code 99 with a non-null result and result code 1 is handled, by reporting
	 * failure; any other result is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((data != null) && (requestCode == 99)) {
			switch (resultCode) {
			case 1: {
				callBackFail();
			}
			}
		}
	}

	/**
	 * The callBack methods share one pattern: dismiss the loading dialog, finish the activity,
	 * then notify the pay callback from CallBackManager if one is registered.
	 */
	private void callBackChecking() {
		DialogManager.getInstance().dismissLoading();
		finish();
		if (CallBackManager.getInstance().getPayCallBack() != null) {
			CallBackManager.getInstance().getPayCallBack().onPayChecking();
		}
	}

	final void callBackFail() {
		DialogManager.getInstance().dismissLoading();
		finish();
		if (CallBackManager.getInstance().getPayCallBack() != null) {
			CallBackManager.getInstance().getPayCallBack().onPayFailed();
		}
	}

	final void callBackCancel() {
		DialogManager.getInstance().dismissLoading();
		finish();
		if (CallBackManager.getInstance().getPayCallBack() != null) {
			CallBackManager.getInstance().getPayCallBack().onPayCancel();
		}
	}

	final void callBackSuccess() {
		DialogManager.getInstance().dismissLoading();
		finish();
		if (CallBackManager.getInstance().getPayCallBack() != null) {
			CallBackManager.getInstance().getPayCallBack().onPaySuccess();
		}
	}

	/**
	 * The callbacks form the load chain: a voucher result of any outcome starts the pay-list load,
	 * and the pay-list result fills the screen.
	 */
	private void initCallBack() {

		getVoucherCallBack = new ActionCallBack() {
			public void onActionResult(int code, Object data) {
				// The list is cleared even on failure, so a failed load leaves no vouchers and
				// clears any selection.
				payVoucherList.clear();
				if ((code == 1) && (data != null)) {
					payVoucherList.addAll((ArrayList<PayVoucher>) data);
				} else {
					// 获取代金券失败
					selectPayVoucher = null;
					isUsingVoucher = false;
				}
				// 获取支付方式列表
				if (mGetPayInfoControl != null) {
					mGetPayInfoControl.cancelTask();
				}
				// Any earlier pay-list load is cancelled first so only the latest result reaches
				// getPayInfoCallBack.
				mGetPayInfoControl = new PayListLoader(PayCenterActivity.this);
				mGetPayInfoControl.loadPayList(mPayOrderInfo.getUserName(), getPayInfoCallBack);
			}
		};
		// Both lists get the full method list at first; onItemClick later rebuilds
		// currentPayInfoList without the chosen entry.
		getPayInfoCallBack = new ActionCallBack() {
			public void onActionResult(int code, Object data) {
				DialogManager.getInstance().dismissLoading();
				if (code == 1) {
					ArrayList<PayInfo> list = (ArrayList<PayInfo>) data;
					payInfoList.clear();
					payInfoList.addAll(list);

					currentPayInfoList.clear();
					currentPayInfoList.addAll(list);
					refreshPayData();

				} else {
					// A failed pay-list load ends the payment as a cancel, because callBackCancel
					// finishes the activity and notifies the caller.
					ToastUtil.showToast("获取支付列表失败，请稍后重试", PayCenterActivity.this);
					finish();
					callBackCancel();
				}
			}
		};

		// 获取查询平台币回访
		getLBInfoCallBack = new ActionCallBack() {

			// The result is cast to PersonalInfo without checking code. Regular balance: -1 sets
			// the frozen flag and shows 0, -2 shows 0 without freezing, and any other value is
			// used as is.
			@Override
			public void onActionResult(int code, Object data) {
				PersonalInfo mPersonalInfo = (PersonalInfo) data;
				// 平台币
				if (mPersonalInfo.getLbBalance() == -1) {
					isLBFreeze = true;
					mLBBalance = 0;
				} else if (mPersonalInfo.getLbBalance() == -2) {
					isLBFreeze = false;
					mLBBalance = 0;
				} else {
					isLBFreeze = false;
					mLBBalance = mPersonalInfo.getLbBalance();
				}
				lbBalanceText.setText("" + mLBBalance);

				// 专属平台币
				if (mPersonalInfo.getZslbBalance() == -1 || mPersonalInfo.getZslbBalance() == 0) {
					// Exclusive balance: -1 or 0 sets the frozen flag and shows 0 with its row
					// visible, -2 hides the row and leaves the fields unchanged, and other values
					// are shown.
					isZSLBFreeze = true;
					mZSLBBalance = 0;

					lbOtherText.setText("" + mZSLBBalance);
					lbExlusiveLayout.setVisibility(View.VISIBLE);
				} else if (mPersonalInfo.getZslbBalance() == -2) {
					lbExlusiveLayout.setVisibility(View.GONE);
				} else {
					isZSLBFreeze = false;
					mZSLBBalance = mPersonalInfo.getZslbBalance();
					lbOtherText.setText("" + mZSLBBalance);
					lbExlusiveLayout.setVisibility(View.VISIBLE);
				}

				// Runs checkBalance with the new numbers before dismissing the dialog opened by
				// refreshLB.
				checkBalance();
				DialogManager.getInstance().dismissLoading();
			}
		};

		// Result codes from PayControl: 1 passes the data string to alipayOver, 3 opens the cancel
		// dialog, 5 and 6 report success and failure, and any other code is ignored.
		payOverCallBack = new ActionCallBack() {
			public void onActionResult(int code, Object data) {
				switch (code) {
				case 1: {
					alipayOver((String) data);
						break;
				}
				case 3: {
					showCancelPayDialog();
					break;
				}
				case 5: {
					callBackSuccess();
					break;
				}
				case 6: {
					callBackFail();
					break;
				}
				default:
					break;
				}

			}
		};
	}

	/**
	 * Closes all dialogs and cancels every loader and the PayControl so no callback acts on a
	 * finished activity, then unregisters the receiver added in initData.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DialogManager.getInstance().dismissLoading();
		DialogManager.getInstance().dismissExitPay();
		DialogManager.getInstance().dismissCancelPay();

		if (mPayControl != null) {
			mPayControl.cancel();
		}

		if (mGetVoucherListControl != null) {
			mGetVoucherListControl.cancelTask();
		}

		if (mGetAllLBInfoControl != null) {
			mGetAllLBInfoControl.cancelTask();
		}

		if (mGetPayInfoControl != null) {
			mGetPayInfoControl.cancelTask();
		}

		if (mZGWXpayCallBack != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mZGWXpayCallBack);
		}
	}

	/**
	 * Voucher list: only a row whose isSelect is "0" reacts. Grid: the clicked position is mapped
	 * back to payInfoList and that method becomes selected.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		int viewId = parent.getId();
		BigDecimal voucherValue;
		double faceValue;

		if (viewId == chitList.getId()) {
			if (payVoucherList.get(position).getIsSelect().equals("0")) {
				// Amounts are compared as doubles; below the voucher's minimum a toast is shown
				// and the selection stays as it was, but the total below is still recomputed from
				// the current selectPayVoucher.
				if (Double.parseDouble("" + mPayOrderInfo.getAmount()) < Double.parseDouble(payVoucherList.get(position)
						.getType_Minimum())) {
					ToastUtil.showToast(this, "充值金额大于" + payVoucherList.get(position).getType_Minimum() + "元才能使用该代金券", 0);
				} else {
					// Exactly one row is marked "1"; selectPayVoucher holds a copy of it, so later
					// changes to the copy do not touch the list.
					isUsingVoucher = true;
					for (int i = 0; i < payVoucherList.size(); i++) {
						if (i == position) {
							payVoucherList.get(i).setIsSelect("1");
						} else {
							payVoucherList.get(i).setIsSelect("0");
						}
					}
					selectPayVoucher = new PayVoucher(payVoucherList.get(position));
					mRechargeVoucherAdapter.notifyDataSetChanged();
				}

				// The order amount goes through its string form into BigDecimal to avoid binary
				// fraction noise. Amount 100 with voucher amount "30" shows 70.0, and a result
				// below zero is clamped to 0.
				voucherValue = new BigDecimal(selectPayVoucher.getType_amount());
				faceValue = new BigDecimal("" + mPayOrderInfo.getAmount()).subtract(voucherValue).doubleValue();

				if (faceValue < 0) {
					faceValue = 0.00;
				}

				isUsingVoucher = true;
				ChooseVouchersText.setText(selectPayVoucher.getType_name());
				sumProcessText.setText(mPayOrderInfo.getAmount() + "-" + voucherValue + "=");
				sumText.setText(faceValue + "");
				// With platform-coin payment the balance check depends on the amount due, so it is
				// rerun.
				if (selectPayInfo.getId() == 3) {
					checkBalance();
				}
			}

		} else if (viewId == gridView.getId()) {
			if (!viewLine.isShown()) {
				viewLine.setVisibility(View.VISIBLE);
			}

			payBtn.setBackgroundDrawable(ReflectResource.getInstance(this).getDrawable("lanteza_login_button_icon"));

			// the grid shows every pay type except the selected one, so map the clicked position back
			if (lastPosition == -1) {
				lastPosition = position;
			} else if (position >= lastPosition) {
				lastPosition = position + 1;
			} else {
				lastPosition = position;
			}
			// Example: methods [A,B,C,D]; picking position 1 selects B and the grid shows [A,C,D];
			// then picking position 1 (C) gives 1 >= 1, so lastPosition becomes 2, which is C in
			// the full list.
			currentPayInfoList.clear();
			currentPayInfoList.addAll(payInfoList);
			selectPayInfo = new PayInfo(payInfoList.get(lastPosition));
			currentPayInfoList.remove(lastPosition);
			mPayTypeAdapter.notifyDataSetChanged();

			refreshCurrentPayType();
		}
	}

	/**
	 * Shows the payment area for the chosen method; method id 3 also shows the balance section and
	 * starts a fresh balance query.
	 */
	private void refreshCurrentPayType() {
		payView.setVisibility(View.VISIBLE);
		if (selectPayInfo.getId() == 3) {
			// 平台币支付
			// 平台币支付状态
			lbLayout.setVisibility(View.VISIBLE);
			chitLayout.setVisibility(View.VISIBLE);
			calculateLayout.setVisibility(View.VISIBLE);
			lbPaymoneyText.setText("" + mPayOrderInfo.getAmount());
			refreshLB();
		} else {
			lbLayout.setVisibility(View.GONE);
			chitLayout.setVisibility(View.VISIBLE);
			calculateLayout.setVisibility(View.VISIBLE);
		}
		tvTitle.setText(selectPayInfo.getPayname());

		payBtn.setEnabled(true);
		payBtn.setText("立即支付");
	}

	/**
	 * Cancelling the earlier loader makes sure only the latest balance result reaches
	 * getLBInfoCallBack and checkBalance.
	 */
	private void refreshLB() {
		// 查询平台币
		DialogManager.getInstance().showLoadingDialog(this, "正在查询平台币余额...");
		if (mGetAllLBInfoControl != null) {
			mGetAllLBInfoControl.cancelTask();
		}
		mGetAllLBInfoControl = new BalanceInfoLoader(this);
		mGetAllLBInfoControl.loadPersonalInfo(mPayOrderInfo.getUserName(), getLBInfoCallBack);
	}

	/**
	 * Called after the pay list loads. It fills the header, sorts the vouchers, chooses a default
	 * voucher, and shows "amount - voucher = due".
	 */
	final void refreshPayData() {
		DecimalFormat df = new DecimalFormat("#,##0.00");
		moneyText.setText(df.format(mPayOrderInfo.getAmount()) + "元");
		gameText.setText("游 戏：" + LoginManager.getUserInfo().getGameName());
		accountText.setText("帐 号：" + mPayOrderInfo.getUserName());
		if (payVoucherList != null && payVoucherList.size() > 0) {
			// Ascending by face amount, parsed as double, so index 0 is the smallest voucher.
			Collections.sort(payVoucherList, new Comparator<PayVoucher>() {

				@Override
				public int compare(PayVoucher voucher1, PayVoucher voucher2) {
					double faceValue1 = Double.parseDouble(voucher1.getType_amount());
					double faceValue2 = Double.parseDouble(voucher2.getType_amount());
					if (faceValue1 < faceValue2) {
						return -1;
					} else if (faceValue1 > faceValue2) {
						return 1;
					} else {
						return 0;
					}
				}

			});
			// Only the smallest voucher is picked by default, and only when the order amount
			// reaches its minimum; otherwise the placeholder below becomes the selection.
			if (Double.parseDouble("" + mPayOrderInfo.getAmount()) >= Double.parseDouble(payVoucherList.get(0)
					.getType_Minimum())) {
				payVoucherList.get(0).setIsSelect("1");
				selectPayVoucher = new PayVoucher(payVoucherList.get(0));
			}
			// 添加一个未选择代金券
			PayVoucher voucher = new PayVoucher();
			// The placeholder has amount "0" and minimum "0", so choosing it deducts nothing.
			// Inserting it at index 0 after sorting keeps it first in the list.
			voucher.setType_name("未选择代金券");
			voucher.setType_id("-1");
			voucher.setType_Minimum("0");
			voucher.setType_amount("0");
			voucher.setUsing("0");
			if (selectPayVoucher == null) {
				voucher.setIsSelect("1");
				selectPayVoucher = new PayVoucher(voucher);
			}
			payVoucherList.add(0, voucher);
			mRechargeVoucherAdapter.notifyDataSetChanged();
		} else {
			// With no vouchers the due amount equals the order amount.
			sumProcessText.setText(mPayOrderInfo.getAmount() + "-" + 0 + "=");
			sumText.setText(mPayOrderInfo.getAmount() + "");
		}

		BigDecimal voucherValue;
		double faceValue;

		if (selectPayVoucher != null) {
			// An empty voucher amount is replaced with "0.0" first, because new BigDecimal cannot
			// parse an empty string.
			if (TextUtils.isEmpty(selectPayVoucher.getType_amount())) {
				selectPayVoucher.setType_amount("0.0");
			}
			voucherValue = new BigDecimal(selectPayVoucher.getType_amount());
			faceValue = new BigDecimal("" + mPayOrderInfo.getAmount()).subtract(voucherValue).doubleValue();

			if (faceValue < 0) {
				faceValue = 0.00;
			}

			// A voucher with a name counts as in use, and that includes the named placeholder.
			if (TextUtils.isEmpty(selectPayVoucher.getType_name())) {
				isUsingVoucher = false;
				ChooseVouchersText.setText("选择代金券");
			} else {
				isUsingVoucher = true;
				ChooseVouchersText.setText(selectPayVoucher.getType_name());
			}
			sumProcessText.setText(mPayOrderInfo.getAmount() + "-" + voucherValue + "=");
			sumText.setText(faceValue + "");
		}

		mPayTypeAdapter.notifyDataSetChanged();
	}

	/**
	 * Recomputes balance-payment state from mLBBalance, mZSLBBalance and their frozen flags:
	 * whether mix is offered, which flag is in use, and whether the pay button is enabled.
	 * faceValue starts as the order amount and has the current voucher subtracted where the
	 * branches below allow.
	 */
	final void checkBalance() {
		BigDecimal voucherValue;
		double faceValue = mPayOrderInfo.getAmount();
		double payAmount;

		// Mix needs both balances above zero and neither frozen; otherwise it is unchecked,
		// disabled and hidden.
		if (isLBFreeze || mLBBalance <= 0 || isZSLBFreeze || mZSLBBalance <= 0) {
			isUsingLBMix = false;
			cbUseLBMix.setChecked(false);
			cbUseLBMix.setEnabled(false);

			lbMixLayout.setVisibility(View.GONE);

			if (selectPayVoucher != null && payVoucherList != null && payVoucherList.size() > 0) {
				voucherValue = new BigDecimal(selectPayVoucher.getType_amount());
				faceValue = new BigDecimal("" + faceValue).subtract(voucherValue).doubleValue();
			}
		} else {
			cbUseLBMix.setEnabled(true);
			lbMixLayout.setVisibility(View.VISIBLE);

			// With mix unchecked the current voucher is subtracted. With mix checked the selection
			// is forced back to index 0, the placeholder inserted by refreshPayData, so no real
			// voucher is combined with mixed payment.
			if (!cbUseLBMix.isChecked() && selectPayVoucher != null && payVoucherList != null && payVoucherList.size() > 0) {
				voucherValue = new BigDecimal(selectPayVoucher.getType_amount());
				faceValue = new BigDecimal("" + faceValue).subtract(voucherValue).doubleValue();
			} else if (cbUseLBMix.isChecked() && selectPayVoucher != null && payVoucherList != null
					&& payVoucherList.size() > 0) {
				for (int i = 0; i < payVoucherList.size(); i++) {
					if (i == 0) {
						payVoucherList.get(i).setIsSelect("1");
					} else {
						payVoucherList.get(i).setIsSelect("0");
					}
				}
				selectPayVoucher = new PayVoucher(payVoucherList.get(0));
				mRechargeVoucherAdapter.notifyDataSetChanged();
				if (TextUtils.isEmpty(selectPayVoucher.getType_amount())) {
					selectPayVoucher.setType_amount("0.0");
				}
				voucherValue = new BigDecimal(selectPayVoucher.getType_amount());
				faceValue = new BigDecimal("" + mPayOrderInfo.getAmount()).subtract(voucherValue).doubleValue();
				if (faceValue < 0) {
					faceValue = 0.00;
				}

				if (TextUtils.isEmpty(selectPayVoucher.getType_name())) {
					isUsingVoucher = false;
					ChooseVouchersText.setText("选择代金券");
				} else {
					isUsingVoucher = true;
					ChooseVouchersText.setText(selectPayVoucher.getType_name());
				}
				sumProcessText.setText(mPayOrderInfo.getAmount() + "-" + voucherValue + "=");
				sumText.setText(faceValue + "");
			}

			// While mix is checked the voucher header and list are hidden, so the selection cannot
			// change.
			if (cbUseLBMix.isChecked()) {
				chitLayout.setVisibility(View.GONE);
				chitList.setVisibility(View.GONE);
			} else {
				chitLayout.setVisibility(View.VISIBLE);
				chitList.setVisibility(View.VISIBLE);
			}
		}

		// A frozen regular balance disables the button here; otherwise it is enabled for now, and
		// the branches below set its final state.
		if (isLBFreeze) {
			lbStateText.setText("平台币已冻结，详情请联系客服！");
			lbStateText.setVisibility(View.VISIBLE);
			payBtn.setBackgroundDrawable(ReflectResource.getInstance(this).getDrawable("lanteza_btn_phone_code_gray"));
			payBtn.setEnabled(false);
		} else {
			payBtn.setEnabled(true);
			lbStateText.setText("");
			lbStateText.setVisibility(View.GONE);
		}

		// The exclusive row is active only with a positive, unfrozen exclusive balance. Example:
		// due 90 with regular 50 and exclusive 60: exclusive alone fails (60 < 90), mix passes
		// (110 >= 90), and regular alone fails.
		if (mZSLBBalance > 0 && !isZSLBFreeze) {
			cbUseLBOther.setEnabled(true);
			if (cbUseLBOther.isChecked()) {
				isUsingLBOther = true;
				cbUseLBMix.setChecked(false);
				isUsingLBMix = false;
				if (mZSLBBalance >= faceValue) {
					payBtn.setEnabled(true);
					payBtn.setBackgroundDrawable(ReflectResource.getInstance(this).getDrawable("lanteza_login_button_icon"));
					payBtn.setText("立即支付");
				} else {
					payBtn.setBackgroundDrawable(ReflectResource.getInstance(this).getDrawable("lanteza_btn_phone_code_gray"));
					payBtn.setEnabled(false);
					payBtn.setText("余额不足请充值后再试");
				}
			} else {
				isUsingLBOther = false;
				if (cbUseLBMix.isChecked()) {
					isUsingLBMix = true;
					// The mix total adds each balance only if it is not frozen; the mix branch is
					// reachable only when neither is frozen.
					payAmount = 0;
					if (!isLBFreeze) {
						payAmount = payAmount + mLBBalance;

					}
					if (!isZSLBFreeze) {
						payAmount = payAmount + mZSLBBalance;

					}
					if (payAmount >= faceValue) {
						payBtn.setEnabled(true);
						payBtn.setBackgroundDrawable(ReflectResource.getInstance(this).getDrawable("lanteza_login_button_icon"));
						payBtn.setText("立即支付");
					} else {
						payBtn.setBackgroundDrawable(ReflectResource.getInstance(this).getDrawable("lanteza_btn_phone_code_gray"));
						payBtn.setEnabled(false);
						payBtn.setText("余额不足请充值后再试");
					}
				} else {
					isUsingLBMix = false;
					// With neither checkbox checked only the regular balance must cover the amount
					// due.
					if (isLBFreeze || mLBBalance < faceValue) {
						payBtn.setBackgroundDrawable(ReflectResource.getInstance(this).getDrawable("lanteza_btn_phone_code_gray"));
						payBtn.setEnabled(false);
						payBtn.setText("余额不足请充值后再试");
					} else {
						payBtn.setEnabled(true);
						payBtn.setBackgroundDrawable(ReflectResource.getInstance(this).getDrawable("lanteza_login_button_icon"));
						payBtn.setText("立即支付");
					}
				}
			}

			// Exclusive amount text is orange while that balance is chosen and grey otherwise,
			// colored across the whole text.
			SpannableStringBuilder builderZSLB = new SpannableStringBuilder(lbOtherText.getText().toString());
			if (isUsingLBOther) {
				// ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
				ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(0xFF, 0x77, 0x00));
				builderZSLB.setSpan(foregroundColorSpan, 0, lbOtherText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				// ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
				ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(191, 191, 191));
				builderZSLB.setSpan(foregroundColorSpan, 0, lbOtherText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			lbOtherText.setText(builderZSLB);
		} else {
			// Without a usable exclusive balance its option is cleared, disabled and hidden, and
			// only the regular balance is checked.
			isUsingLBOther = false;
			cbUseLBOther.setChecked(false);
			cbUseLBOther.setEnabled(false);
			lbExlusiveLayout.setVisibility(View.GONE);

			if (isLBFreeze || mLBBalance < faceValue) {
				payBtn.setBackgroundDrawable(ReflectResource.getInstance(this).getDrawable("lanteza_btn_phone_code_gray"));
				payBtn.setEnabled(false);
				payBtn.setText("余额不足请充值后再试");
			} else {
				payBtn.setEnabled(true);
				payBtn.setBackgroundDrawable(ReflectResource.getInstance(this).getDrawable("lanteza_login_button_icon"));
				payBtn.setText("立即支付");
			}
		}
	}

	/**
	 * Back opens the exit dialog and consumes the event; other keys return false without calling
	 * super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showCancelDialog();
			return true;
		}
		return false;
	}

	/**
	 * Whatever code the dialog reports, its callback finishes the activity and reports a cancel.
	 */
	private void showCancelDialog() {
		DialogManager.getInstance().showExitPayDialog(this, new ActionCallBack() {
			@Override
			public void onActionResult(int code, Object data) {
				PayCenterActivity.this.finish();
				callBackCancel();
			}
		});
	}

	/**
	 * The loading dialog is dismissed first so the cancel dialog is not left under it.
	 */
	final void showCancelPayDialog() {
		DialogManager.getInstance().dismissLoading();
		DialogManager.getInstance().showCancelPayDialog(PayCenterActivity.this, new ActionCallBack() {

			@Override
			public void onActionResult(int code, Object data) {
				callBackCancel();
			}
		});
	}

	// 支付宝支付结束后的回调
	public void alipayOver(String resultCode) {
		// Codes not listed here leave the activity open with no callback.
		if (resultCode.equals("9000")) {
			callBackSuccess();
		} else if (resultCode.equals("8000")) {
			callBackChecking();
		} else if (resultCode.equals("6001")) {
			showCancelPayDialog();
		} else if (resultCode.equals("4000")) {
			callBackFail();
		} else if (resultCode.equals("6002")) {
			callBackFail();
		}
	}

	/**
	 * Matches by substring; unmatched results leave the activity open.
	 */
	public void wxgfPayOver(String result) {
		if (result.contains("wxgfh5_success")) {
			callBackSuccess();
		} else if (result.contains("wxgfh5_paying")) {
			callBackChecking();
		} else if (result.contains("wxgfh5_cancel")) {
			showCancelPayDialog();
		}
	}

	/**
	 * Checks run in order by substring, so a result containing both "success" and "cancel" counts
	 * as success.
	 */
	public void msfPayOver(String resultCode) {
		if (resultCode.contains("success")) {
			callBackSuccess();
		} else if (resultCode.contains("paying")) {
			callBackChecking();
		} else if (resultCode.contains("cancel")) {
			showCancelPayDialog();
		}
	}

	/**
	 * Same substring scheme as wxgfPayOver, with "alipayh5_" markers.
	 */
	public void alipayH5PayOver(String result) {
		if (result.contains("alipayh5_success")) {
			callBackSuccess();
		} else if (result.contains("alipayh5_paying")) {
			callBackChecking();
		} else if (result.contains("alipayh5_cancel")) {
			showCancelPayDialog();
		}
	}

	/**
	 * Unlike the other handlers, this one requires exact string matches.
	 */
	public void cardPayOver(String result) {
		if (result.equals("card_pay_success")) {
			callBackSuccess();
		} else if (result.equals("card_pay_fail")) {
			callBackFail();
		} else if (result.equals("card_pay_cancel")) {
			showCancelPayDialog();
		}
	}

	/**
	 * Only a "result" extra equal to "SUCCESS" counts as success; any other value, or a missing
	 * extra, reports failure.
	 */
	private BroadcastReceiver mZGWXpayCallBack = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String status = intent.getStringExtra("result");
			if ("SUCCESS".equals(status)) {
				callBackSuccess();
			} else {
				callBackFail();
			}
		}
	};
}
