/*
 * Starts the ZGPayAcitvity payment screen from a server response. launch passes the response's
 * ZgData through CryptoUtil.syncKey and parses the result as JSON into merchant and order fields.
 * It then sets up ZGPayAcitvity through its static config method and opens it with the order
 * details as extras. All checked exceptions are declared, so the caller decides how failures are
 * reported.
 */
package com.lanteza.game.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dravivio.jishoubao.ZGPayAcitvity;
import com.lanteza.game.base.BaseControl;
import com.lanteza.game.bean.response.WXZGParamsBean;
import com.lanteza.game.bean.response.pay.WXZGParamsResponse;
import com.lanteza.game.constant.ApiUrls;
import com.lanteza.game.net.HttpUtil;
import com.lanteza.game.util.crypto.CryptoUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class WxZgPayLauncher extends BaseControl {
	private WXZGParamsResponse params;

	public WxZgPayLauncher(Context c, WXZGParamsResponse paramsResponse) {
		super(c);
		// never runs; keeps a reference to the patch loader class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.params = paramsResponse;
	}

    public void launch() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

		WXZGParamsBean bean = (WXZGParamsBean) HttpUtil.parseJson(CryptoUtil.syncKey(params.getZgData()), WXZGParamsBean.class);
		// String.replace swaps the "_pid" marker for the channel id, e.g. channel id "7" puts "7"
		// where "_pid" stood; a null channelId would throw NullPointerException.
		String appSchema = "weilongpay_pid://zgwx/pay".replace("_pid", ApiUrls.channelId);
		ZGPayAcitvity.config(bean.getMerchantName(), bean.getMerchantNo(), bean.getMd5Key(), appSchema, bean.getNotificationUrl(), false);
		// mContext must be an Activity for the cast below; the screen's result arrives in that
		// Activity's onActivityResult under request code 99, not in this class.
		Intent intent = new Intent(mContext, ZGPayAcitvity.class);
		intent.putExtra("outTradeNo", bean.getOutTradeNo());
		intent.putExtra("money", bean.getMoney());
		intent.putExtra("goods", bean.getGoods());
		intent.putExtra("description", bean.getDescription());
		((Activity)mContext).startActivityForResult(intent, 99);
	}

}
