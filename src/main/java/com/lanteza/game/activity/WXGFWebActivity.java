/*
 * Shows an H5 payment page in a WebView and reports how it ended to the PayCenterActivity held in
 * ActivityCache. onCreate reads a switch file from assets to pick the layout and WebView, initView
 * wires settings, a JS bridge and both clients, and the URL from the "html" extra is loaded with
 * its scheme and host kept as Referer. PayWebViewClient hands WeChat pay links to another app and
 * sets isPayed, finishes on the success URL, and reloads other links itself with the Referer
 * header. On a load error the failed URL is kept in reloadURL and a local error page is shown,
 * whose "obj.reloadURL" call goes through handler back to that URL.
 */
package com.lanteza.game.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.Properties;

/***
 * 加载H5-页面的页面
 *
 */
@SuppressLint("SetJavaScriptEnabled")
public class WXGFWebActivity extends BaseActivity {
    WebView mWebView;
    String Referer;
    private View contentView;
    private LinearLayout layoutContent;
    private String url;
    private boolean isSpecialPackageName = false; // 判断是否是需要特殊处理的项目
    /**
     * Set once a WeChat pay link has been handed off; on back-exit it decides between reporting
     * "wxgfh5_paying" and "wxgfh5_cancel".
     */
    boolean isPayed = false;

    //html5混合开发定义的调用本地方法接口
    class InJavaScriptLocalObj {
        /**
         * JavascriptInterface methods are called off the UI thread, so this only posts message 2
         * and lets handler touch the WebView on the main thread.
         */
        @JavascriptInterface
        public void reloadURL() {
            //将消息发送到主线程
            Message message = handler.obtainMessage();
            message.what = 2;
            handler.sendMessage(message);
        }
    }

    /**
     * Built during construction on the main thread, so messages run there; message 2 reloads the
     * URL last stored by onReceivedError.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    mWebView.loadUrl(reloadURL);
                    break;
                default:
                    break;
            }
        }
    };

    private void initView() {
        layoutContent=(LinearLayout)ReflectResource.getInstance(WXGFWebActivity.this)
                .findViewByName(contentView, "layout_msf_content");
        // The SDK WebView gets height 0 with weight 1 so it takes the space left in layoutContent;
        // otherwise the WebView already in the inflated layout is used.
        if (isSpecialPackageName) { // 从SDK中加载WebView
            mWebView = new SDKWebView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0,1);
            mWebView.setLayoutParams(layoutParams);
            layoutContent.addView(mWebView);// 加入到Layout布局
        } else {
            mWebView = (WebView) ReflectResource.getInstance(WXGFWebActivity.this)
                    .findViewByName(contentView, "mywebView");
        }
        WebViewConfig.applySettings(mWebView.getSettings());
        // 添加混合开发JS交互对象
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "obj");
        mWebView.setWebViewClient(new PayWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
    }

    String reloadURL;

    public String getHostName(String url) {
        try {
            String hostName = new URL(url).getHost();
            String protocol = null;
            int i = url.indexOf("://");
            if (i != -1) {
                protocol = url.substring(0, i + 3);
            }
            return protocol + hostName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getPackageName(); // 当前应用的包名
        try {
            Properties properties = new Properties();
            InputStream in = getResources().getAssets().open("lantezaSwitch.ini");
            properties.load(in);
            in.close();
            // A missing asset or missing "WscsPackageName" key throws inside the try, so
            // isSpecialPackageName keeps its default false.
            if (packageName.startsWith(properties.get("WscsPackageName").toString())) { // 包名是否以配置中的包名开头
                isSpecialPackageName = true;
            } else {
                isSpecialPackageName = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isSpecialPackageName) {
            contentView = ReflectResource
                    .getInstance(WXGFWebActivity.this)
                    .inflateLayout("lanteza_activity_msf_webview_2");
        } else {
            contentView = ReflectResource
                    .getInstance(WXGFWebActivity.this)
                    .inflateLayout("lanteza_activity_msf_webview");
        }
        setContentView(contentView);
        // Referer must be set before initView so the first intercepted link can already send it.
        url = getIntent().getStringExtra("html");
        Referer = getHostName(url);
        initView();
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除自动完成填充的表单数据
        mWebView.clearFormData();
        //清除缓存
        mWebView.clearCache(true);
        //清除历史记录
        mWebView.clearHistory();
        mWebView.clearView();
        // The WebView is detached from its parent before destroy.
        layoutContent.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Non-back keys return false and are not handled here; back is always consumed with true,
        // so leaving only happens through the dialog callback.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            DialogManager.getInstance().showExitPayDialogPersistent(WXGFWebActivity.this,new ActionCallBack() {
                @Override
                public void onActionResult(int result, Object data) {
                    // Whatever result the dialog returns, the activity finishes and
                    // PayCenterActivity is told whether payment was started.
                    finish();
                    PayCenterActivity payCenterActivity = (PayCenterActivity) ActivityCache
                            .getInstance().getActivity(PayCenterActivity.class.getName());
                    if(isPayed){
                        payCenterActivity.wxgfPayOver("wxgfh5_paying");
                    }else{
                        payCenterActivity.wxgfPayOver("wxgfh5_cancel");
                    }

                }
            });
        }
        return true;
    }


    /**
     * Each override only delegates to the default behaviour.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    class PayWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.info("onPageStarted url为：" + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.info("onReceivedError url为：" + failingUrl);
            // Kept for handler, which loads it again when the error page calls obj.reloadURL.
            reloadURL = failingUrl;
            view.loadUrl("file:///android_asset/weilongerror.html");
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler sslErrorHandler, SslError error) {
            // Cancelling stops the load of any page with a certificate error.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Only fills Referer if onCreate could not derive one, taking it from the first
            // intercepted link.
            if(TextUtils.isEmpty(Referer)){
                Referer = getHostName(url);
            }
            Logger.info("即将跳转url为：" + url);
            // If no installed app can open the link, startActivity throws and a toast asks the
            // user to install WeChat.
            if (url.contains("weixin://wap/pay?")) {
                Logger.debug("即将跳转微信支付url为：" + url);
                isPayed = true;
                try {
                    Intent mIntent = new Intent();
                    mIntent.setAction(Intent.ACTION_VIEW);
                    mIntent.setData(Uri.parse(url));
                    startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("请先安装微信", WXGFWebActivity.this);
                }
            } else if (url.equals("http://pay.gamepay.example/paySuccess")) {
                finish();
                PayCenterActivity payCenterActivity = (PayCenterActivity) ActivityCache
                        .getInstance().getActivity(PayCenterActivity.class.getName());
                // The success URL ends this page and reports "wxgfh5_success" without waiting for
                // the back dialog.
                payCenterActivity.wxgfPayOver("wxgfh5_success");
            } else {
                // When getPlatformType() is 19, returning false lets the WebView load the link
                // itself, without the Referer header.
                if(StorageUtil.getPlatformType()==19){
                    return false;
                }else{
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Referer",Referer);
                    mWebView.loadUrl(url,headers);
                }

            }
            // True tells the WebView not to load the link itself, since each branch above has
            // already handled it.
            return true;
        }
    }
}
