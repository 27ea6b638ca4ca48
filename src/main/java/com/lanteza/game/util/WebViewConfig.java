/*
 * Applies one shared set of WebView settings. applyPaySettings, applyCustomerServiceSettings,
 * configure, setup and setupNotice all delegate to applySettings, so each of these pages gets the
 * same configuration.
 */
package com.lanteza.game.util;

import android.webkit.WebSettings;

/** Common WebView settings for the SDK's web pages. */
public class WebViewConfig {

    public static void applySettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, pages lay out at their declared viewport width and are
        // shown zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Used for pages that do not declare their own encoding.
        settings.setDefaultTextEncodingName("UTF-8");
    }

    public static void applyPaySettings(WebSettings settings) {
        applySettings(settings);
    }

    public static void applyCustomerServiceSettings(WebSettings settings) {
        applySettings(settings);
    }

    public static void configure(WebSettings settings) {
        applySettings(settings);
    }

    public static void setup(WebSettings settings) {
        applySettings(settings);
    }

    public static void setupNotice(WebSettings settings) {
        applySettings(settings);
    }
}
