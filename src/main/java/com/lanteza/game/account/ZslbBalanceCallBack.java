/*
 * Receives the gifted balance query result, the last step of BalanceInfoLoader's chain, stores it
 * in the shared PersonalInfo and then hands that PersonalInfo to the loader's callback.
 */
package com.lanteza.game.account;

import com.lanteza.game.bean.response.LBBalanceResponse;
import com.lanteza.game.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * @ClassName: ZslbBalanceCallBack
 * @Description: 赠送乐币回调
 *
 */
class ZslbBalanceCallBack implements ActionCallBack {

	final BalanceInfoLoader loader;
	
	ZslbBalanceCallBack(BalanceInfoLoader loader) {
		this.loader = loader;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void onActionResult(int requestCode, Object message) {
		if(requestCode == 1){
			LBBalanceResponse response = (LBBalanceResponse) message;
			if(response.getCoinstate().equals("0")){
				loader.mPersonalInfo.setZslbBalance(-1);
			}else{
				loader.mPersonalInfo.setZslbBalance(response.getCoin());
			}
		}else{
			// A failed query stores 0 here, whereas the coin balance stores -2, and the callback
			// below still receives code 1.
			loader.mPersonalInfo.setZslbBalance(0);
		}
		if(null != loader.callback){
			loader.callback.onActionResult(1, loader.mPersonalInfo);
		}
	}
	
}
