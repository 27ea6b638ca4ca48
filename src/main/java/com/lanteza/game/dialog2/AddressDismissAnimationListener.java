/*
 * Finishes a CityPickerDialog's animated close: when the out animation ends it calls
 * dismissWithoutAnimation on the owning dialog, and start and repeat events are ignored.
 */
package com.lanteza.game.dialog2;

import android.view.animation.Animation;

import com.rennotia.fixpatch.AntilazyLoad;

class AddressDismissAnimationListener implements Animation.AnimationListener {
		
		final CityPickerDialog owner;
		
		AddressDismissAnimationListener(CityPickerDialog dialog) {
			owner = dialog;
			// 供 fixpatch 热修复使用的类引用
			if (Boolean.FALSE) {
				System.out.println(AntilazyLoad.class);
			}
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			owner.dismissWithoutAnimation();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
		
	}
