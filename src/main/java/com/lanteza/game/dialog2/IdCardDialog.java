/*
 * Collects a real name and an ID card number, checks them locally, then either stores them (mode
 * 3) or submits them through RealNameTask, with IdCardCallback handling the reply. The dialog
 * listens to its own close button, submit button and cancel event; close and cancel both lead to
 * cancelPayment, which reports to the caller's callback only in mode 2. The package-private fields
 * verifyRequest, verifyingLayout, checkSuccessView, canPay, isIdVerified and mode are shared with
 * IdCardCallback and IdCardCancelListener. Floating windows are removed while the dialog is
 * attached, and showIfLoggedIn is called when it detaches.
 */
package com.lanteza.game.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteza.game.account.RealNameTask;
import com.lanteza.game.base.BaseTransparentDialog;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.ui.FloatWindowManager;
import com.lanteza.game.util.InputValidator;
import com.lanteza.game.util.StorageUtil;
import com.lanteza.game.util.ToastUtil;
import com.lanteza.game.widget.plugin.SDKEditText;
import com.rennotia.fixpatch.AntilazyLoad;

public class IdCardDialog extends BaseTransparentDialog implements android.content.DialogInterface.OnCancelListener, android.view.View.OnClickListener {
	private SDKEditText nameInput;
	private SDKEditText idCardInput;
	private Button submitButton;
	private TextView errorText;
	private ImageView closeButton;
	private View contentView;
	/**
	 * Null until the first submission starts, which is why both cancel paths check it before
	 * calling cancel.
	 */
	RealNameTask verifyRequest;
	/**
	 * The caller's callback; cancelPayment calls it only in mode 2, with code 1 when verified and
	 * 3 when not, always with null data.
	 */
	private com.lanteza.game.callback.function.ActionCallBack resultCallback;
	private ActionCallBack commitCallback;
	View verifyingLayout;
	View checkSuccessView;
	boolean canPay;
	boolean isIdVerified;
	/**
	 * The values handled are 1, 2 and 3: mode 3 saves the input locally instead of submitting, and
	 * mode 2 reports the outcome to resultCallback when the dialog is closed.
	 */
	int mode;
	private String name;
	private String idCard;
	private String username;
	
	public IdCardDialog(Context context, com.lanteza.game.callback.function.ActionCallBack callback, int mode, boolean canPay, String name, String idCard, String userName) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		// These defaults are all overwritten by the arguments below, and isIdVerified ends false,
		// so a new dialog always starts unverified.
		this.canPay = true;
		this.isIdVerified = true;
		this.mode = 1;
		this.name = "";
		this.idCard = "";
		this.username = "";
		this.resultCallback = callback;
		this.mode = mode;
		this.canPay = canPay;
		this.name = name;
		this.idCard = idCard;
		this.username = userName;
		this.isIdVerified = false;
	}
	
	/**
	 * Shared exit path for the close button and the dialog's cancel event. In mode 2 the dismissal
	 * comes before the callback, so the caller runs while the dialog is already closing. A mode
	 * other than 1, 2 or 3 does nothing here and the dialog stays open.
	 */
	private void cancelPayment() {
		if (this.mode == 1) {
            DialogManager.getInstance().dismissIdCard();
        } else if (this.mode == 2) {
            if (isIdVerified) {
                DialogManager.getInstance().dismissIdCard();
                resultCallback.onActionResult(1, null);
            } else {
                ToastUtil.show(mContext, "\u53D6\u6D88\u652F\u4ED8\uFF08\u8BF7\u5148\u8FDB\u884C\u5B9E\u540D\u8BA4\u8BC1\uFF09", 0);
                DialogManager.getInstance().dismissIdCard();
                resultCallback.onActionResult(3, null);
            }
        } else if (mode == 3) {
            DialogManager.getInstance().dismissIdCard();
        }
    }
	
	/**
	 * Input is trimmed, then checked in order: name, ID format, adulthood. Only the first failing
	 * check sets the error text, so a bad name hides any ID problem until it is corrected.
	 */
	private void commit() {
		String name = nameInput.getText().toString().trim();
		String identity = idCardInput.getText().toString().trim();
		if (!InputValidator.isRealName(name)) {
			errorText.setText("\uFF01\u8BF7\u8F93\u5165\u771F\u5B9E\u59D3\u540D");
            errorText.setVisibility(View.VISIBLE);
		} else if (!InputValidator.isIdCard(identity)) {
			 errorText.setText("\uFF01\u8BF7\u8F93\u5165\u771F\u5B9E\u8EAB\u4EFD\u8BC1\u53F7\u7801");
             errorText.setVisibility(View.VISIBLE);
		} else if (!InputValidator.isAdult(identity)) {
			 errorText.setText("\uFF01\u8BF7\u8F93\u5165\u6210\u4EBA\u8EAB\u4EFD\u8BC1\u53F7\u7801");
             errorText.setVisibility(View.VISIBLE);
		} else  {
			errorText.setVisibility(View.GONE);
			// Mode 3 skips the server: the values are stored through LoginManager and the dialog
			// closes without calling resultCallback.
			if (this.mode == 3) {
				LoginManager.saveRealName(name, identity);
				DialogManager.getInstance().dismissIdCard();
                return;
			}
	        // Must run before submitRealName, which receives commitCallback.
	        initCallBack();
			Dialog loadingDialog = DialogManager.getInstance().showLoadingDialog(mContext, "\u6B63\u5728\u63D0\u4EA4\u5B9E\u540D\u4FE1\u606F\uFF0C\u8BF7\u7A0D\u540E...");
            // Each commit creates a new task and overwrites verifyRequest, so the cancel paths
            // reach only the most recent submission.
            verifyRequest = new RealNameTask(mContext);
            verifyRequest.submitRealName(LoginManager.getUserInfo().getUserName(), identity, name, commitCallback);
            // The cancel listener is attached once the request has started, so cancelling the
            // loading dialog cancels exactly this request.
            loadingDialog.setOnCancelListener(new IdCardCancelListener(this));
		}
	}
	
	private void initCallBack() {
		commitCallback = new IdCardCallback(this);
	}
	
	private void initListener() {
		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// The dialog's own cancel event, enabled by setCancelable(true) in initView, goes to
		// cancelPayment just as the close button does.
		setOnCancelListener(this);
	}
	
	/**
	 * Views are found by resource name inside contentView, so this needs the layout inflated in
	 * onCreate first; the name and ID fields are prefilled with the constructor values.
	 */
	private void initView() {
		setCancelable(true);
		nameInput = (SDKEditText)ReflectResource.getInstance(mContext).findViewByName(contentView, "et_name");
		idCardInput = (SDKEditText)ReflectResource.getInstance(mContext).findViewByName(contentView, "et_idcard");
		submitButton = (Button)ReflectResource.getInstance(mContext).findViewByName(contentView, "bnt_submit");
		errorText = (TextView)ReflectResource.getInstance(mContext).findViewByName(contentView, "tv_errmsg");
		closeButton = (ImageView)ReflectResource.getInstance(mContext).findViewByName(contentView, "win_back");
		verifyingLayout = ReflectResource.getInstance(mContext).findViewByName(contentView, "layout_shiminging");
	    checkSuccessView = ReflectResource.getInstance(mContext).findViewByName(contentView, "imageView_check_success");
		closeButton.setVisibility(View.VISIBLE);
		nameInput.setText(name);
		idCardInput.setText(idCard);
		errorText.setVisibility(View.GONE);
	}
	
	@Override
	public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Floating windows are removed while this dialog is on screen; onDetachedFromWindow calls
        // showIfLoggedIn when it goes away.
        FloatWindowManager.getInstance().removeAll();
    }

	@Override
	public void onCancel(DialogInterface dialogInterface)
    {
        cancelPayment();
    }

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		// The clicked view's ID is compared with the two registered buttons; a click from any
		// other view is ignored.
		if (viewId == closeButton.getId()) {
			cancelPayment();
		} else if (viewId == submitButton.getId()) {
            StorageUtil.hideSoftInput(mContext, submitButton);
            commit();
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_idcard_layout");
        setContentView(contentView);
        initView();
        // initListener uses the views that initView finds, so the two calls must stay in this
        // order.
        initListener();
    }
	
	@Override
	public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // A submission still pending when the dialog leaves the window is cancelled here.
        if(verifyRequest != null)
            verifyRequest.cancel();
        FloatWindowManager.getInstance().showIfLoggedIn(mContext);
    }
}
