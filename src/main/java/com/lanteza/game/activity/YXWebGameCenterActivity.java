/*
 * Shows a game-center web page under a title bar whose title follows the page and whose back icon
 * finishes the activity. onCreate calls initView to find the views, initListener to attach the
 * clients that use them, and initData to load the "url" extra as gameURL, so loading starts only
 * after the clients are in place. A link ending in ".apk" goes to an external viewer; a link
 * without "search_result" opens in a new game-center screen via ActivityLauncher, gaining the
 * user's game token when it points to a numeric game page on gameURL's host; search links load in
 * place. Load errors and reloads work through reloadURL and handler as the JS bridge requests.
 */
package com.lanteza.game.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanteza.game.base.BaseActivity;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.ActivityLauncher;
import com.lanteza.game.util.Logger;
import com.lanteza.game.util.WebViewConfig;

public class YXWebGameCenterActivity extends BaseActivity implements View.OnClickListener{
    private View contentView;
    private View titleBar;
    private ImageView ivBack;
    private LinearLayout layoutContent;
    TextView tvTitle;
    WebView webView;
    private String gameURL;

    //html5混合开发定义的调用本地方法接口
    class InJavaScriptLocalObj {
        /**
         * Called off the UI thread, so it posts message 2 for handler instead of loading directly.
         */
        @JavascriptInterface
        public void reloadURL() {
            //将消息发送到主线程
            Message message = handler.obtainMessage();
            message.what = 2;
            handler.sendMessage(message);
        }
    }

    private void initData() {
        gameURL = getIntent().getStringExtra("url");
        webView.loadUrl(gameURL);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initListener() {
        ivBack.setOnClickListener(this);
        // 添加混合开发JS交互对象
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "obj");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Keeps the title bar text in step with the page title.
                tvTitle.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                reloadURL=failingUrl;
                view.loadUrl("file:///android_asset/weilongerror.html");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,String url) {
                // APK links are passed to whatever app views them, and this WebView stays on its
                // page.
                if(url.endsWith(".apk")){
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }else{
                    //判断是否是游戏的URL，是的话则拼接上TOKEN,否则直接加载资讯页面
                    if(!url.contains("search_result")){
                        if(url.indexOf("/game/")!=-1
                                && isGameCenterHost(url)
                                && url.split("/game/", -1)[1].split("\\.")[0].matches("^[0-9]*$")
                                && !TextUtils.isEmpty(LoginManager.getUserInfo().getGameToken())){
                            url+= "?Token="+ LoginManager.getUserInfo().getGameToken();
                        }
                        Logger.debug("1-游戏资讯页面URL："+url);
                        // Non-search links do not load here; each opens a new game-center screen,
                        // while the current page stays as it was.
                        ActivityLauncher.startGameCenter(YXWebGameCenterActivity.this,url);
                    }else {
                        Logger.debug("2-游戏资讯页面URL："+url);
                        view.loadUrl(url);
                    }
                }
                // Every link is handled above, so the WebView never loads it by default.
                return true;
            }
        });
    }

    String reloadURL;

    /**
     * Compares hosts case-insensitively against gameURL; false when either URL is empty or gameURL
     * has no host.
     */
    private boolean isGameCenterHost(String url) {
        if (TextUtils.isEmpty(gameURL) || TextUtils.isEmpty(url)) {
            return false;
        }
        String baseHost = Uri.parse(gameURL).getHost();
        String targetHost = Uri.parse(url).getHost();
        return !TextUtils.isEmpty(baseHost) && baseHost.equalsIgnoreCase(targetHost);
    }

    /**
     * Created on the main thread; message 2 reloads the URL saved by onReceivedError.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    webView.loadUrl(reloadURL);
                    break;
                default:
                    break;
            }
        }
    };

    private void initView(){
        titleBar=ReflectResource.getInstance(this).findViewByName(contentView,"win_bar");
        ivBack=(ImageView)ReflectResource.getInstance(this).findViewByName(contentView,"win_back");
        tvTitle=(TextView) ReflectResource.getInstance(this).findViewByName(contentView,"win_title");
        webView=(WebView) ReflectResource.getInstance(this).findViewByName(contentView,"frag_card_webview");
        layoutContent=(LinearLayout)ReflectResource.getInstance(this).findViewByName(contentView,"layout_content");

        // The shared layout's title bar, back icon and title are made visible for this screen.
        titleBar.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        WebViewConfig.applySettings(webView.getSettings());
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(YXWebGameCenterActivity.this)
                .inflateLayout("lanteza_yx_webview");
        initView();
        initListener();
        initData();
        // Views were already found in contentView, so attaching it last still shows the wired-up
        // WebView.
        setContentView(contentView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding onResume and onPause keeps the WebView's own pause state in step with the
        // activity.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除自动完成填充的表单数据
        webView.clearFormData();
        //清除缓存
        webView.clearCache(true);
        //清除历史记录
        webView.clearHistory();

        webView.clearView();
        // The WebView is taken out of layoutContent before its contents are removed and it is
        // destroyed.
        layoutContent.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
    }
}
