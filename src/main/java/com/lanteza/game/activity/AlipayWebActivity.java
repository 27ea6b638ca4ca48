/*
 * Shows a payment page in a WebView and hands the payment-app step to an external activity.
 * onCreate reads a flag from an asset properties file and uses it to pick one of two layouts.
 * initView then wires the WebView, and the URL from the "html" extra loads. PayWebViewClient
 * routes each navigation: payment-app URIs launch through an intent and set isPayed, the success
 * URL closes the screen, and other URLs are reloaded with a Referer header. A load error swaps in
 * a bundled error page, and page JavaScript can call obj.reloadURL(), which the handler turns into
 * a reload of the failed URL. Leaving by the back key or by success reports the outcome to
 * PayCenterActivity.
 */
package com.lanteza.game.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.lanteza.game.base.BaseActivity;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.ui.ActivityCache;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.Logger;
import com.lanteza.game.util.StorageUtil;
import com.lanteza.game.util.ToastUtil;
import com.lanteza.game.util.WebViewConfig;
import com.lanteza.game.widget.plugin.SDKWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class AlipayWebActivity extends BaseActivity {

    private LinearLayout layoutContent;
    private View contentView;
    /**
     * Set in onCreate when the package name starts with the configured prefix; it chooses the
     * layout and whether the WebView is built in code.
     */
    private boolean isSpecialPackageName = false;
    /**
     * Read by PayWebViewClient to reload pages with a header, and torn down in onDestroy.
     */
    WebView mWebView;
    private String url;
    /**
     * Scheme plus host sent as the Referer header; it is taken from the start URL and refilled
     * from a later navigation only when it is empty.
     */
    String Referer;
    /**
     * Last URL that failed to load; written by onReceivedError and read when message 2 arrives.
     */
    String reloadURL;
    /**
     * Becomes true once a payment-app URI has been launched; it decides whether leaving by back
     * reports paying or cancel.
     */
    boolean isPayed =false;
    /**
     * Created with the activity on the main thread, so messages posted from the JavaScript bridge
     * thread are handled on the thread that may touch the WebView.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted only by InJavaScriptLocalObj.reloadURL.
                case 2:
                    // reload the page that failed before the error page was shown
                    mWebView.loadUrl(reloadURL);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Needs contentView to be inflated already, so onCreate calls it after setContentView.
     */
    private void initView() {
        layoutContent = (LinearLayout) ReflectResource.getInstance(this).findViewByName(contentView, "layout_msf_content");
        if (isSpecialPackageName) {
            mWebView = new SDKWebView(this);
            // Zero height with weight 1 makes the WebView take whatever height the layout's other
            // children leave.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
            mWebView.setLayoutParams(layoutParams);
            layoutContent.addView(mWebView);
        } else {
            mWebView = (WebView) ReflectResource.getInstance(this).findViewByName(contentView, "mywebView");
        }
        WebViewConfig.applyPaySettings(mWebView.getSettings());
        // Page scripts reach the bridge under the name obj.
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(this), "obj");
        mWebView.setWebViewClient(new PayWebViewClient(this));
        mWebView.setWebChromeClient(new MyWebChromeClient(this));
    }

    /**
     * Recognises URIs meant to open the payment app: any URI containing "platformapi/startapp"
     * matches, and above API 23 so does one that holds "platformapi" and "startapp" separated by
     * other characters.
     */
    final boolean parseScheme(String url) {
        if (url.toLowerCase().contains("platformapi/startapp")) {
            return true;
        } else if (Build.VERSION.SDK_INT > 23 && url.toLowerCase().contains("platformapi")
                && url.toLowerCase().contains("startapp")) {
            return true;
        } else
            return false;
    }

    public String getHostName(String url) {
        try {
            String host = new URL(url).getHost();
            String protocol = null;
            int index = url.indexOf("://");
            if (index != -1) {
                protocol = url.substring(0, index + 3);
            }
            return protocol + host;
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packagename = AlipayWebActivity.this.getPackageName();
        // Any failure here, such as a missing asset or a missing key whose null value fails on
        // toString, lands in the catch and leaves the flag false.
        try {
            Properties properties = new Properties();
            InputStream in = getResources().getAssets().open("lantezaSwitch.ini");
            properties.load(in);
            in.close();
            if (packagename.startsWith(properties.get("WscsPackageName").toString()))
                isSpecialPackageName = true;
            else isSpecialPackageName = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isSpecialPackageName) {
            contentView = ReflectResource.getInstance(this).inflateLayout("lanteza_activity_msf_webview_2");
        } else {
            contentView = ReflectResource.getInstance(this).inflateLayout("lanteza_activity_msf_webview");
        }
        setContentView(contentView);
        // The "html" extra is loaded as a URL; Referer is derived from it before any navigation
        // happens.
        url = getIntent().getStringExtra("html");
        Referer = getHostName(url);
        initView();
        // Must follow initView, which creates or finds mWebView.
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The WebView is cleared, then detached from layoutContent before destroy, since a WebView
        // should not be destroyed while still attached.
        mWebView.clearFormData();
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearView();
        layoutContent.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never closes the screen directly: it opens a persistent dialog, and any result from
        // that dialog finishes the screen and reports.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogManager.getInstance().showExitPayDialogPersistent(AlipayWebActivity.this,
                    new ActionCallBack() {

                        @Override
                        public void onActionResult(int resultCode, Object data) {
                            finish();
                            // Expects PayCenterActivity to be registered in ActivityCache while
                            // this screen is open.
                            PayCenterActivity payCenterActivity = (PayCenterActivity) ActivityCache.getInstance()
                                    .getActivity(PayCenterActivity.class.getName());
                            if (isPayed) {
                                payCenterActivity.alipayH5PayOver("alipayh5_paying");
                            }
                            else {
                                payCenterActivity.alipayH5PayOver("alipayh5_cancel");
                            }
                        }
                    });
            // Consuming the key stops the default back handling from finishing the activity before
            // the dialog answers.
            return true;
        }
        // Other keys are reported unhandled.
        return false;
    }

    /**
     * Bridge object exposed to page JavaScript; only methods carrying the annotation can be called
     * from the page.
     */
    static class InJavaScriptLocalObj {
        final AlipayWebActivity activity;

        InJavaScriptLocalObj(AlipayWebActivity activity) {
            this.activity = activity;
        }

        /**
         * Runs on a WebView background thread, so it posts message 2 instead of loading directly.
         */
        @JavascriptInterface
        public void reloadURL() {
            Message message = activity.handler.obtainMessage();
            message.what = 2;
            activity.handler.sendMessage(message);
        }
    }

    static class PayWebViewClient extends WebViewClient {
        final AlipayWebActivity activity;

        PayWebViewClient(AlipayWebActivity activity){
            this.activity=activity;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.debug("onPageStarted url为：" + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failUrl) {
            super.onReceivedError(view, errorCode, description, failUrl);
            Logger.debug("onReceivedError url为：" + failUrl);
            activity.reloadURL = failUrl;
            view.loadUrl("file:///android_asset/weilongerror.html");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Referer can be empty if getHostName returned an empty result for the start URL, so
            // it is filled from this navigation.
            if (TextUtils.isEmpty(activity.Referer)) {
                activity.Referer = activity.getHostName(url);
            }

            Logger.debug("即将跳转url为：" + url);
            if (activity.parseScheme(url)) {
                Logger.info("即将跳转支付宝支付url为：" + url);
                activity.isPayed = true;
                try {
                    // URI_INTENT_SCHEME parses the URI into an Intent. Clearing the component and
                    // selector and adding BROWSABLE means the URI cannot target a specific
                    // component; only activities that accept browsable links can receive it.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show("请先安装支付宝", activity);
                }
                return true;
            } else if (url.equals("http://pay.game-sdk.example/paySuccess")) {
                activity.finish();
                PayCenterActivity payCenterActivity = (PayCenterActivity) ActivityCache.getInstance().getActivity(
                        PayCenterActivity.class.getName());
                payCenterActivity.alipayH5PayOver("alipayh5_success");
                return true;
            } else if (StorageUtil.getSdkVersion() == 19) {
                return false;
            } else {
                // the payment pages expect the original host as Referer
                Map<String, String> header = new HashMap<String, String>();
                header.put("Referer", activity.Referer);
                // Loading the URL here and returning true replaces the WebView's own navigation,
                // so every followed link carries the Referer.
                activity.mWebView.loadUrl(url,header);
                return true;
            }
        }
    }

    /**
     * Each override calls super, so JavaScript alert, confirm and prompt keep the default WebView
     * handling.
     */
    static class MyWebChromeClient extends WebChromeClient {
        final AlipayWebActivity activity;

        MyWebChromeClient(AlipayWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
}
