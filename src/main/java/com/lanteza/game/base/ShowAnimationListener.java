/*
 * Fade-in listener that BaseAnimationDialog.onStart attaches to its animation. When the fade ends
 * it calls initListener, so the dialog's input listeners are attached only after the view is fully
 * shown.
 */
package com.lanteza.game.base;

import android.view.animation.Animation;

import com.rennotia.fixpatch.AntilazyLoad;

class ShowAnimationListener implements Animation.AnimationListener{
	final BaseAnimationDialog dialog;
	
	ShowAnimationListener(BaseAnimationDialog dialog){
		this.dialog = dialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.initListener();// 初始化UI用户操作监听器
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
