/*
 * Acts as the landing screen for a payment callback link. When the launching intent carries a data
 * URI, it reads the URI's "result" query parameter and sends it in a local broadcast with action
 * "wx_zg_callback_action_lanteza". Whether or not a URI is present, it then closes every activity
 * tracked by ZGActivityCollector and itself.
 */
package com.lanteza.game.activity.zg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;

import com.dravivio.jishoubao.ZGActivityCollector;
import com.dravivio.jishoubao.ZGBaseActivity;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 
 * 支付回调跳转页面：将支付结果以本地广播转发后关闭所有页面
 * 
 */

public class ResultHandlerActivity extends ZGBaseActivity {

	public ResultHandlerActivity() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A bare Button is the whole layout, since the screen only lives long enough to forward
		// the result.
		Button button = new Button(this);
		setContentView(button);
		Intent intent = getIntent();
		Uri uri = intent.getData();
		// With no data URI nothing is broadcast, but the activities are still closed below.
		if (null != uri) {
			String host = uri.getHost();
			String URIStr = intent.getDataString();
			String result = uri.getQueryParameter("result");
			String out_trade_no = uri.getQueryParameter("out_trade_no");
			
			Intent intentCallBack = new Intent();
			intentCallBack.setAction("wx_zg_callback_action_lanteza");
			intentCallBack.putExtra("result", result);
			// Only receivers registered with LocalBroadcastManager in this process for the same
			// action string get the result.
			LocalBroadcastManager.getInstance(this).sendBroadcast(intentCallBack);
	
		}

		ZGActivityCollector.finishAll();
		finish();
	}

}
