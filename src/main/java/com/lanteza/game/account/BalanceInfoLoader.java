package com.lanteza.game.account;

import android.content.Context;

import com.lanteza.game.bean.PersonalInfo;
import com.lanteza.game.base.BaseControl;
import com.lanteza.game.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 
 * @ClassName: BalanceInfoLoader
 * @Description: 乐币与赠送乐币余额加载
 */
public class BalanceInfoLoader extends BaseControl {
	
	/**
	 * 乐币查询任务
	 */
	private LBBalanceLoader lbTask;
	
	/**
	 * 赠送乐币查询任务
	 */
	ZslbBalanceLoader zslbTask;
	
	/**
	 * 个人数据
	 */
	PersonalInfo mPersonalInfo;
	
	/**
	 * 个人信息回调
	 */
	ActionCallBack callback;
	
	/**
	 * 乐币查询回调
	 */
	private ActionCallBack getLBInfoCallBack;
	
	/**
	 * 赠送乐币回调
	 */
	ActionCallBack zslbCallBack;
	
	/**
	 * 用户名
	 */
	String userName;
	
	/**
	 * Both balance callbacks are created once and reused for every load. They read userName,
	 * mPersonalInfo and callback from this loader.
	 */
	public BalanceInfoLoader(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		getLBInfoCallBack = new BalanceInfoLBCallBack(this);
		zslbCallBack = new ZslbBalanceCallBack(this);
	}
	
	/**
	 * Cancels both the coin balance query and the gifted balance query.
	 */
	public void cancelTask(){
		//取消之前的任务
		if(null != lbTask){
			lbTask.cancelTask();
		}
		if(zslbTask != null){
			zslbTask.cancel();
		}
	}
	
	/**
	 * @Title: loadPersonalInfo
	 * @Description: 加载个人信息
	 * @param userName
	 * @param callBack
	 * @return void
	 */
	public void loadPersonalInfo(String userName, ActionCallBack callBack){
		// Chains two queries: the coin balance first, after which BalanceInfoLBCallBack starts the
		// gifted balance query. ZslbBalanceCallBack then delivers mPersonalInfo. A fresh
		// PersonalInfo per load keeps earlier values out.
		this.userName = userName;
		this.callback = callBack;
		mPersonalInfo = new PersonalInfo();
		//取消之前的任务（两个查询都取消）
		cancelTask();
		lbTask = new LBBalanceLoader(mContext);
		lbTask.loadLBBalance(this.userName, getLBInfoCallBack);
	}
}
