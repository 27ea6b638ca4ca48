package com.lanteza.game.widget.listener;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.rennotia.fixpatch.AntilazyLoad;

public class ReWebChomeClient extends WebChromeClient {
	
	private OpenFileChooserCallBack fileChooserCallBack; 
	
	public ReWebChomeClient(OpenFileChooserCallBack openFileChooserCallBack){
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		fileChooserCallBack = openFileChooserCallBack;
	}

	/**
	 * Receives the upload callback and the accept type string for a file chooser.
	 */
	public interface OpenFileChooserCallBack {
		
		public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);
	}
}
