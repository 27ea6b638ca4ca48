package com.lanteza.game.floatview;

import java.util.TimerTask;

/**
 * Runs once on the timer thread: it asks the handler to fade out, then drops the timer.
 */
class AutoHideTask extends TimerTask
{
	final LogoFloatView owner;
	AutoHideTask(LogoFloatView floatView)
	{
		this.owner = floatView;
	}

	public void run()
	{
		this.owner.handler.sendEmptyMessage(1);
		this.owner.timer.cancel();
		this.owner.timer = null;
	}
}
