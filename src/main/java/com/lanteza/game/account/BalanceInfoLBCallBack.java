/*
 * Receives the outcome of the coin balance query, writes it into the shared PersonalInfo of its
 * BalanceInfoLoader, then starts the gifted balance query with the loader's zslbCallBack, so the
 * two queries run one after the other.
 */
package com.lanteza.game.account;

import com.lanteza.game.bean.response.LBBalanceResponse;
import com.lanteza.game.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * @ClassName: BalanceInfoLBCallBack
 * @Description: 乐币查询回调
 *
 */
class BalanceInfoLBCallBack implements ActionCallBack {

	final BalanceInfoLoader loader;
	
	BalanceInfoLBCallBack(BalanceInfoLoader loader) {
		this.loader = loader;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void onActionResult(int requestCode, Object message) {
		if(requestCode == 1){
			LBBalanceResponse response = (LBBalanceResponse) message;
			// A coinstate of "0" is stored as -1, keeping it apart from the -2 stored below for a
			// failed query.
			if(response.getCoinstate().equals("0")){
				loader.mPersonalInfo.setLbBalance(-1);
			}else{
				loader.mPersonalInfo.setLbBalance(response.getCoin());
			}
		}else{
			loader.mPersonalInfo.setLbBalance(-2);
		}
		if(null != loader.zslbTask){
			loader.zslbTask.cancel();
		}
		loader.zslbTask = new ZslbBalanceLoader(loader.mContext);
		loader.zslbTask.loadZslbBalance(loader.userName, loader.zslbCallBack);
	}

}
