/*
 * Holds an Activity-style Context for control classes; the constructor throws
 * IllegalArgumentException when the given context equals its own application context.
 */
package com.lanteza.game.base;

import android.content.Context;

import com.rennotia.fixpatch.AntilazyLoad;

public class BaseControl {
	public Context mContext;

	public BaseControl(Context context) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		if (context.getClass().equals("Application")
				|| context.equals(context.getApplicationContext()))
			throw new IllegalArgumentException(
					"BaseControl of Context can't be ApplicationContext!!!");
		mContext = context;
	}
}
