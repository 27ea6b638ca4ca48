package com.lanteza.game.floatview;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs once on the timer thread: it asks the handler to fade out, then cancels its own timer (a
 * touch may already have put a new one in the view's field).
 */
class AutoHideTask extends TimerTask
{
	final LogoFloatView owner;
	final Timer timer;
	AutoHideTask(LogoFloatView floatView, Timer timer)
	{
		this.owner = floatView;
		this.timer = timer;
	}

	public void run()
	{
		this.owner.handler.sendEmptyMessage(1);
		this.timer.cancel();
	}
}
