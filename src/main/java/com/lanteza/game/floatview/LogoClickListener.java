/*
 * Toggles the logo's button panel. While expanded, a tap plays the fade-out, whose end collapses
 * the panel; otherwise the panel expands at once.
 */
package com.lanteza.game.floatview;

import android.view.View;

class LogoClickListener implements View.OnClickListener
{
	final LogoFloatView owner;
	LogoClickListener(LogoFloatView floatView)
	{
		this.owner = floatView;
	}

	public void onClick(View v)
	{
		if (this.owner.expanded)
		{
			this.owner.handleLayout.startAnimation(this.owner.fadeOutAnimation);
		}
		else
		{
			this.owner.expand();
		}
	}
}
