/*
 * Shows a notice page from a URL in a WebView inside a cancelable transparent dialog, closed
 * through DialogManager when its close image is tapped. onCreate inflates the layout, configures
 * the WebView through WebViewConfig and loads the URL. show then sizes the window to a share of
 * the display that depends on orientation.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lanteza.game.base.BaseTransparentDialog;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.DensityUtil;
import com.lanteza.game.util.WebViewConfig;
import com.rennotia.fixpatch.AntilazyLoad;

public class NoticeDialog extends BaseTransparentDialog implements android.view.View.OnClickListener {
	private ImageView closeButton;
	private WebView mWebView;
	private String noticeUrl;
	private View contentView;
	
	public NoticeDialog(Context context, String url) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.noticeUrl = url;
	}
	
	private void initListener() {
		closeButton.setOnClickListener(this);
	}
	
	private void initView() {
		closeButton = (ImageView) ReflectResource.getInstance(mContext).findViewByName(
				contentView, "cancel");
		mWebView = (WebView) ReflectResource.getInstance(mContext).findViewByName(
				contentView, "webview_notice");
		WebViewConfig.setupNotice(mWebView.getSettings());
		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.loadUrl(noticeUrl);
		mWebView.setWebViewClient(new NoticeWebClient(this));
	}

	/**
	 * Only the close image registers this listener, so every click closes the notice.
	 */
	@Override
	public void onClick(View view)
    {
        DialogManager.getInstance().dismissNotice();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_notice");
        setContentView(contentView);
        // Both the back key and a touch outside the window cancel the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
        initListener();
        mWebView.loadUrl(noticeUrl);
    }
	
	/**
	 * Sizes are set after super.show(), once the window is attached. Landscape uses 80% of both
	 * display height and width; portrait uses 50% of height and 95% of width, so a 1080x1920
	 * portrait display gives a 1026x960 window.
	 */
	@Override
	public void show()
    {
        super.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutparams = getWindow().getAttributes();
        if(DensityUtil.isLandscape(mContext))
        {
            layoutparams.height = (int)((double)display.getHeight() * 0.8D);
            layoutparams.width = (int)((double)display.getWidth() * 0.8D);
        } else
        {
            layoutparams.height = (int)((double)display.getHeight() * 0.5D);
            layoutparams.width = (int)((double)display.getWidth() * 0.95D);
        }
        // The window stays fully opaque while the content behind it is dimmed by half.
        layoutparams.alpha = 1.0F;
        layoutparams.dimAmount = 0.5F;
        getWindow().setAttributes(layoutparams);
    }

}
