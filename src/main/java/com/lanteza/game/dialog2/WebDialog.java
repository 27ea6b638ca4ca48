/*
 * Shows a titled full-screen dialog with a WebView inside a SwipeRefreshLayout and loads the URL
 * given to the constructor. Its helper classes share its package-private fields: WebPageClient
 * drives the refresh spinner, stores a failed URL in reloadURL and sets Referer;
 * WebRefreshListener reloads on swipe. WebCancelListener and WebCloseListener close it through
 * DialogManager. WebPageClient also calls parseScheme and getHostName to route payment links and
 * derive the Referer.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteza.game.base.BaseFullScreenDialog;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.ui.FloatWindowManager;
import com.lanteza.game.util.WebViewConfig;
import com.rennotia.fixpatch.AntilazyLoad;

import java.net.URL;

public class WebDialog extends BaseFullScreenDialog {
	WebView mWebView;
	/**
	 * Scheme plus host of the first URL that WebPageClient intercepts; while null or empty it is
	 * not yet set.
	 */
	String Referer;
	/**
	 * The last URL that failed to load, set by WebPageClient.onReceivedError; a swipe refresh
	 * loads it again and clears it.
	 */
	String reloadURL;
	private View contentView;
	private String title;
	private String url;
	private ImageView imgClose;
	private TextView tvTitle;
	SwipeRefreshLayout refreshLayout;
	/**
	 * A ReloadHandler bound to the creating thread's Looper; a message with what == 2 loads
	 * reloadURL again.
	 */
	protected Handler handler;

	public WebDialog(Context context, String title, String url) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.handler = new ReloadHandler(this);
		this.title = title;
		this.url = url;
	}

	private void initData() {
		mWebView.loadUrl(this.url);
	}

	private void initListener() {
		setOnCancelListener(new WebCancelListener(this));
		refreshLayout.setOnRefreshListener(new WebRefreshListener(this));
		imgClose.setOnClickListener(new WebCloseListener(this));
		// Scripts on the page see WebJsBridge as the object "obj".
		mWebView.addJavascriptInterface(new WebJsBridge(this), "obj");
		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.setWebViewClient(new WebPageClient(this));
	}

	private void initView() {
		imgClose = (ImageView) ReflectResource
				.getInstance(mContext).findViewByName(
						contentView, "win_close");
		tvTitle = (TextView) ReflectResource
				.getInstance(mContext).findViewByName(
						contentView, "win_title");
		mWebView = (WebView) ReflectResource
				.getInstance(mContext).findViewByName(
						contentView, "win_bbs_web");
		refreshLayout = (SwipeRefreshLayout) ReflectResource
				.getInstance(mContext).findViewByName(
						contentView, "win_swipe");
		imgClose.setVisibility(View.VISIBLE);
		tvTitle.setText(title);
		WebViewConfig.setup(mWebView.getSettings());
	}

	// true for Alipay app-launch links
	final boolean parseScheme(String url) {
		// Case is ignored. Above API 23 the two words may appear anywhere in the URL, in either
		// order; on any level the joined path platformapi/startapp matches, so a URL containing
		// PlatformAPI/StartApp returns true on every version.
		boolean above23 = (Build.VERSION.SDK_INT > 23)
				&& (url.toLowerCase().contains("platformapi"))
				&& (url.toLowerCase().contains("startapp"));
		return (url.toLowerCase().contains("platformapi/startapp")) || (above23);
	}

	public String getHostName(String url) {
		try {
			String host = new URL(url).getHost();
			String scheme = null;
			int index = url.indexOf("://");
			if (index != -1) {
				scheme = url.substring(0, index + "://".length());
			}
			url = scheme + host;
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return url;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		FloatWindowManager.getInstance().removeAll();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.contentView = ReflectResource
				.getInstance(this.mContext).inflateLayout(
						"lanteza_game_and_lbcz_layout");
		// initData and initListener both use the WebView and views that initView finds, so
		// initView must run first.
		initView();
		initData();
		initListener();
		setContentView(contentView);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
