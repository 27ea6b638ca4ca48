/*
 * Collapses the float view when the fade-out finishes, so the button panel is hidden only after
 * its 300 ms animation has played.
 */
package com.lanteza.game.floatview;

import android.view.animation.Animation;

class LogoAnimationListener implements Animation.AnimationListener
{
	final LogoFloatView owner;
	LogoAnimationListener(LogoFloatView floatView)
	{
		this.owner = floatView;
	}

	public void onAnimationStart(Animation animation)
	{
	}

	public void onAnimationEnd(Animation animation)
	{
		this.owner.collapse();
	}

	public void onAnimationRepeat(Animation animation)
	{
	}
}
