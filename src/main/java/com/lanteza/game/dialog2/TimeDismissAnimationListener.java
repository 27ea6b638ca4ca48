/*
 * Finishes SelectTimeDialog's animated close: when the out animation ends it calls
 * dismissDirectly, which performs the real dismiss that the overridden dismiss skips. Start and
 * repeat events are ignored.
 */
package com.lanteza.game.dialog2;

import android.view.animation.Animation;

import com.rennotia.fixpatch.AntilazyLoad;

class TimeDismissAnimationListener implements Animation.AnimationListener {
		
		final SelectTimeDialog owner;
		
		TimeDismissAnimationListener(SelectTimeDialog dialog) {
			owner = dialog;
			// 供 fixpatch 热修复使用的类引用
			if (Boolean.FALSE) {
				System.out.println(AntilazyLoad.class);
			}
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			owner.dismissDirectly();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
		
	}
