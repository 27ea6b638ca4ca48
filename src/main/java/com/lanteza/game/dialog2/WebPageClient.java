/*
 * Steers page loading for WebDialog's WebView. Page start and finish turn the dialog's refresh
 * spinner on and off, a load error stores the failed URL in reloadURL and shows a bundled error
 * page, and an SSL error cancels the load. shouldOverrideUrlLoading records a Referer from the
 * first intercepted URL and hands WeChat pay links and Alipay app-launch links to other apps
 * through intents. Other URLs are loaded again in the same WebView with the Referer header.
 */
package com.lanteza.game.dialog2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanteza.game.util.Logger;
import com.lanteza.game.util.StorageUtil;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.HashMap;

class WebPageClient extends WebViewClient {
    final WebDialog dialog;

    WebPageClient(WebDialog webdialog)
    {
        super();
        dialog = webdialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onPageFinished(WebView webview, String url)
    {
        super.onPageFinished(webview, url);
        dialog.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onPageStarted(WebView webview, String url, Bitmap bitmap)
    {
        super.onPageStarted(webview, url, bitmap);
        dialog.refreshLayout.setRefreshing(true);
        Logger.debug((new StringBuilder()).append("onPageStarted url\u4E3A\uFF1A").append(url).toString());
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(webview, errorCode, description, failingUrl);
        Logger.debug((new StringBuilder()).append("onReceivedError url\u4E3A\uFF1A").append(failingUrl).toString());
        // The failed URL is kept before the error page loads, so the next swipe refresh reloads
        // the real page rather than the error page.
        dialog.reloadURL = failingUrl;
        webview.loadUrl("file:///android_asset/weilongerror.html");
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        // Cancelling the handler stops loading a page whose certificate check failed instead of
        // going on.
        sslerrorhandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        boolean flag = false;
        // Only the first intercepted URL sets Referer, so later navigation to other hosts still
        // sends the original origin.
        if(TextUtils.isEmpty(dialog.Referer))
        {
            dialog.Referer = dialog.getHostName(url);
            Logger.debug((new StringBuilder()).append("Referer:").append(dialog.getHostName(url)).toString());
        }
        Logger.debug((new StringBuilder()).append("\u5373\u5C06\u8DF3\u8F6Curl\u4E3A\uFF1A").append(url).toString());
        // WeChat pay links are matched as a substring anywhere in the URL, not only at its start.
        if(url.contains("weixin://wap/pay?"))
        {
            Logger.info((new StringBuilder()).append("\u5373\u5C06\u8DF3\u8F6C\u5FAE\u4FE1\u652F\u4ED8url\u4E3A\uFF1A").append(url).toString());
            try
            {
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.VIEW");
                intent1.setData(Uri.parse(url));
                dialog.mContext.startActivity(intent1);
                flag = true;
            }
            catch(Exception exception1)
            {
                // With no app to handle the intent, startActivity throws
                // ActivityNotFoundException, caught here; true is still returned so the WebView
                // does not try to load the weixin: URL itself.
                exception1.printStackTrace();
                ToastUtil.showMessage("\u8BF7\u5148\u5B89\u88C5\u5FAE\u4FE1", dialog.mContext);
                flag = true;
            }
            return flag;
        }
        if(dialog.parseScheme(url))
        {
            try
            {
                // Flag 1 is Intent.URI_INTENT_SCHEME, so intent: URLs are parsed with their extras
                // and package. Adding BROWSABLE and clearing the component limits the launch to
                // activities that accept browsable links, not a component named in the URL.
                Intent intent = Intent.parseUri(url, 1);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                dialog.mContext.startActivity(intent);
                flag = true;
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                ToastUtil.showMessage("\u8BF7\u5148\u5B89\u88C5\u652F\u4ED8\u5B9D", dialog.mContext);
                flag = true;
            }
            return flag;
        }
        // On API 19 returning false lets the WebView load the URL itself, without the Referer
        // header; on other levels the URL is loaded here with the Referer header and true stops
        // the default load.
        if(StorageUtil.getSdkVersion() == 19)
        {
            flag = false;
        } else
        {
            HashMap<String, String> hashmap = new HashMap<>();
            hashmap.put("Referer", dialog.Referer);
            dialog.mWebView.loadUrl(url, hashmap);
            flag = true;
        }
        return flag;
    }
}
