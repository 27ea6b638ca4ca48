/*
 * Floating warning made of a single MarqueeTextView that is built empty with a callback and then
 * given the message text.
 */
package com.lanteza.game.floatview;

import android.content.Context;
import android.view.View;

import com.lanteza.game.base.FloatingView;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.widget.MarqueeTextView;

/**
 * 创建跑马灯警告，该警告只允许显示在最顶层
 */

public class TopWarnFloatView extends FloatingView {

	private MarqueeTextView warnView;
	private ActionCallBack callback;
	private String message;
	public TopWarnFloatView(Context context, String message) {
		super(context);
		if (context.getClass().equals("Application") || context.equals(context.getApplicationContext())) {
			throw new IllegalArgumentException("TopWarnFloatView of Context can't be ApplicationContext!!!");
		}
		this.message = message;
		// Requires createContentView to have set warnView by this point; otherwise this call
		// throws a NullPointerException.
		warnView.setDrawContent(this.message);
	}

	private void initCallBack()
	{
		callback = new TopWarnCallback(this);
	}

	@Override
	public View createContentView()
	{
		initCallBack();
		// Starts with empty text; the constructor supplies the message afterwards.
		warnView = new MarqueeTextView(context, "", callback);
		return warnView;
	}
}
