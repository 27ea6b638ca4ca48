/*
 * Web client for GameCenterDialog's WebView. Page start and finish turn the pull-to-refresh
 * indicator on and off. A load error stores the failing URL in owner.reloadURL and shows a bundled
 * error page. Every link is intercepted and kept out of this WebView. URLs ending in .apk go to an
 * ACTION_VIEW intent. Any other URL is stored in owner.currentUrl, with the game token added for
 * numeric game pages on the current host, and opened through ActivityLauncher.startGameCenter.
 */
package com.lanteza.game.dialog2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.ActivityLauncher;
import com.lanteza.game.util.Logger;
import com.rennotia.fixpatch.AntilazyLoad;

class GameCenterWebClient extends WebViewClient {
    final GameCenterDialog owner;

    GameCenterWebClient(GameCenterDialog dialog) {
        this.owner = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
         owner.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
         owner.refreshLayout.setRefreshing(true);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.endsWith(".apk")){
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
             owner.mContext.startActivity(intent);
        }else{
            if (url.indexOf("/game/")!= -1){
                // Takes the text after the first /game/ up to the first dot, e.g.
                // .../game/123.html gives 123, and .../game/ gives the empty id.
                String gamePath = url.split("/game/", -1)[1];
                String gameId = gamePath.split("\\.")[0];
                if (gameId.matches("^[0-9]*$") && isSameHost(view.getUrl(), url)){
                    owner.currentUrl = !TextUtils.isEmpty(LoginManager.getUserInfo().getGameToken())
                            ? url + "?Token="+ LoginManager.getUserInfo().getGameToken() : url;
                }else {
                     owner.currentUrl = url;
                }
            }else {
                 owner.currentUrl = url;
            }

            Logger.log("游戏中心页面跳转URL：" +  url);
            ActivityLauncher.startGameCenter(owner.mContext, owner.currentUrl);
        }
        return true;
    }

    private static boolean isSameHost(String pageUrl, String targetUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(targetUrl)) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        String targetHost = Uri.parse(targetUrl).getHost();
        return !TextUtils.isEmpty(pageHost) && pageHost.equalsIgnoreCase(targetHost);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // 当加载页面发生错误时执行该方法
        super.onReceivedError(view, errorCode, description, failingUrl);
         owner.reloadURL = failingUrl;
        view.loadUrl("file:///android_asset/weilongerror.html");
    }
}
