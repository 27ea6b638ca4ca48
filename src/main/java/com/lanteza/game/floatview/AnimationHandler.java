/*
 * Starts the owner's fade-out for any message, whatever its code, so a request from the timer
 * thread runs on this handler's thread.
 */
package com.lanteza.game.floatview;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler
{
	final LogoFloatView owner;
	AnimationHandler(LogoFloatView floatView)
	{
		this.owner = floatView;
	}

	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		this.owner.handleLayout.startAnimation(this.owner.fadeOutAnimation);
	}
}
