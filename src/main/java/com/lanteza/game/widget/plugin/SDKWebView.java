/*
 * WebView whose constructors unwrap a PluginContextWrapper to its base context before calling the
 * superclass; any other context passes through unchanged, and the class adds no further behaviour.
 */
package com.lanteza.game.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.lanteza.game.resource.PluginContextWrapper;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 兼容插件上下文的WebView
 *
 */
public class SDKWebView extends WebView {

    public SDKWebView(Context context) {
        super(context instanceof PluginContextWrapper ? ((PluginContextWrapper) context).getBaseContext() : context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public SDKWebView(Context context, AttributeSet attrs) {
        super(context instanceof PluginContextWrapper ? ((PluginContextWrapper) context).getBaseContext() : context, attrs);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public SDKWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context instanceof PluginContextWrapper ? ((PluginContextWrapper) context).getBaseContext() : context, attrs, defStyle);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * View's four-argument constructor exists only from API 21, so this constructor may be used
     * only on API 21 and up.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SDKWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof PluginContextWrapper ? ((PluginContextWrapper) context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
