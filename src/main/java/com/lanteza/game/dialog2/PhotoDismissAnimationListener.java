/*
 * Listens to the out animation started by PhotoSelectDialog.dismiss. When the animation ends it
 * calls dismissDirectly, which really closes the dialog; the start and repeat events do nothing.
 */
package com.lanteza.game.dialog2;

import android.view.animation.Animation;

import com.rennotia.fixpatch.AntilazyLoad;

class PhotoDismissAnimationListener implements Animation.AnimationListener {
	final PhotoSelectDialog dialog;

    PhotoDismissAnimationListener(PhotoSelectDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    @Override
        public void onAnimationStart(Animation animation) {
        }

    @Override
        public void onAnimationRepeat(Animation animation) {

        }

    @Override
        public void onAnimationEnd(Animation animation) {
        // This calls the plain dismiss, not the overridden one, which would start the animation
        // again and never close.
        dialog.dismissDirectly();

        }
    }
