/*
 * Fade-out listener that BaseAnimationDialog.dismissWithAnimation attaches to its animation. It
 * dismisses the dialog when the animation ends and ignores the start and repeat callbacks.
 */
package com.lanteza.game.base;

import android.view.animation.Animation;

import com.rennotia.fixpatch.AntilazyLoad;

class DismissAnimationListener implements Animation.AnimationListener{
	final BaseAnimationDialog dialog;
	
	DismissAnimationListener(BaseAnimationDialog dialog){
		this.dialog = dialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
