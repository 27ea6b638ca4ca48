/*
 * Full-screen dialog that shows the game center in a WebView under a pull-to-refresh layout.
 * onCreate inflates and wires the views, then loads the start page with the user's game token as a
 * Token parameter. Helper classes built with this dialog read and write its package-private
 * fields. The web client records failed URLs and link targets and drives the refresh indicator,
 * and the refresh listener reloads. Floating windows are removed while the dialog is attached and
 * shown again on detach if the user is logged in.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteza.game.base.BaseFullScreenDialog;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.FloatWindowManager;
import com.lanteza.game.util.Logger;
import com.lanteza.game.util.WebViewConfig;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 游戏中心
 */
public class GameCenterDialog extends BaseFullScreenDialog {
    private View contentView;
    WebView mWebView;
    /**
     * Set by the web client to the URL that failed to load; the refresh listener loads it once and
     * then clears it.
     */
    String reloadURL;
    /**
     * The last link target built by the web client, with a Token parameter for game pages, before
     * ActivityLauncher opens it.
     */
    String currentUrl;
    private ImageView imgClose;
    private TextView tvTitle;
    SwipeRefreshLayout refreshLayout;

    public GameCenterDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    private void initListener() {
        imgClose.setOnClickListener(new GameCenterCloseListener(this));
        refreshLayout.setOnRefreshListener(new GameCenterRefreshListener(this));
        //对WebView增加JS接口，供JS端代码调用
        mWebView.addJavascriptInterface(new GameCenterJsBridge(this), "obj");
        mWebView.setWebChromeClient(new WebChromeClient());
        // The web client intercepts every link clicked in the page, so none of them loads in this
        // WebView.
        mWebView.setWebViewClient( new GameCenterWebClient(this));
    }

    private void initView() {
        imgClose = (ImageView) ReflectResource.getInstance(mContext).findViewByName(contentView,"win_close");
        tvTitle = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView,"win_title");
        mWebView = (WebView) ReflectResource.getInstance(mContext).findViewByName(contentView,"win_bbs_web");
        refreshLayout = (SwipeRefreshLayout) ReflectResource.getInstance(mContext).findViewByName(contentView,"win_swipe");

        tvTitle.setText("游戏中心");
        imgClose.setVisibility(View.VISIBLE);
        WebViewConfig.configure(mWebView.getSettings());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        FloatWindowManager.getInstance().removeAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_game_and_lbcz_layout");
        // initView and initListener work on the inflated contentView, so they can run before
        // setContentView attaches it.
        initView();
        initListener();
        setContentView(contentView);

        String url = String.valueOf("");

        url = url.substring(0,url.length()-1);
        Logger.log("游戏中心首页URL：" + url);

        url = url + "?Token="+ LoginManager.getUserInfo().getGameToken();
        mWebView.loadUrl(url);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FloatWindowManager.getInstance().showIfLoggedIn(mContext);
    }
}
