/*
 * Routes a WebView page's file-chooser requests to an OpenFileChooserCallBack supplied by the
 * caller. On the newer path, the accepted types are joined into one string, and the caller's
 * single-Uri answer is adapted to the Uri-array callback the WebView expects. The older
 * openFileChooser hook passes the page's callback straight through.
 */
package com.lanteza.game.widget.listener;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rennotia.fixpatch.AntilazyLoad;

public class ReWebChromeClient extends WebChromeClient {
	
	private OpenFileChooserCallBack fileChooserCallBack; 
	
	public ReWebChromeClient(OpenFileChooserCallBack openFileChooserCallBack){
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		fileChooserCallBack = openFileChooserCallBack;
	}

	/** The page's file chooser (API 21+): answered with the one image the activity gets, or null. */
	@Override
	public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
		String acceptType = fileChooserParams == null ? "" : TextUtils.join(",", fileChooserParams.getAcceptTypes());
		fileChooserCallBack.openFileChooserCallBack(new ValueCallback<Uri>() {
			@Override
			public void onReceiveValue(Uri uri) {
				filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
			}
		}, acceptType);
		// Returning true tells the WebView the request is handled here, so filePathCallback must
		// later be called once, with null on cancel.
		return true;
	}

	/** The page's file chooser before API 21. */
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		fileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
	}

	public interface OpenFileChooserCallBack {
		
		public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);
	}
}
