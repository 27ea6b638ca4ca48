/*
 * Worker thread that runs the Alipay SDK's PayTask.payV2 for the owner's order info off the
 * calling thread, then posts the returned map to the owner's handler as msg.obj.
 */
package com.lanteza.game.pay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Map;

class AliPayThread extends Thread {

	final AliPayController owner;

	AliPayThread(AliPayController o) {
	 this.owner = o;
	 // never runs; keeps a reference to the patch loader class
	 if (Boolean.FALSE) {
		 System.out.println(AntilazyLoad.class);
	 }
 }
	
	 public void run() {
      // The cast requires owner.mContext to be an Activity.
      PayTask alipay = new PayTask((Activity) owner.mContext);
      Map<String, String> result = alipay.payV2(owner.aliPayParams.getOrderInfo(), true);

      Message msg = new Message();
      msg.obj = result;
      owner.mHandler.sendMessage(msg);
  }
}
