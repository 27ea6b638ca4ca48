package com.lanteza.game.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanteza.game.ui.ActivityCache;
import com.lanteza.game.util.Logger;
import com.lanteza.game.util.StorageUtil;
import com.lanteza.game.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes navigation for the payment page: payment-app URLs, the success URL, and all other URLs
 * reloaded with a Referer.
 */
class AlipayWebActivity$KeyBoardWebViewClient extends WebViewClient {
    final AlipayWebActivity activity;

    AlipayWebActivity$KeyBoardWebViewClient(AlipayWebActivity activity){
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
        // Saved so obj.reloadURL() from the error page can retry the failed URL.
        activity.reloadURL = failUrl;
        view.loadUrl("file:///android_asset/weilongerror.html");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error aborts the load.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (TextUtils.isEmpty(activity.Referer)) {
            activity.Referer = activity.getHostName(url);
        }

        Logger.debug("即将跳转url为：" + url);
        if (activity.parseScheme(url)) {
            Logger.info("即将跳转支付宝支付url为：" + url);
            // This is set before the launch attempt, so it stays true even when the app cannot be
            // opened.
            activity.isPayed = true;
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Browsable category with no component or selector limits the parsed intent to
                // activities that accept links.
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
            activity.mWebView.loadUrl(url,header);
            // Returning true cancels the original navigation in favour of the load above.
            return true;
        }
    }
}
