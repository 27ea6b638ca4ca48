/*
 * A ListView that measures to the full height of its rows instead of a bounded one, so every row
 * is laid out and the list itself has nothing to scroll.
 */
package com.lanteza.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.rennotia.fixpatch.AntilazyLoad;

public class NoScrollListView extends ListView {
	public NoScrollListView(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public NoScrollListView(Context context, AttributeSet attrs,
                            int defStyle) {
		super(context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 这里用的是自己定义的类，利用OnMeasure的属性，改变高度参数
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
		// size it can carry. Under AT_MOST that size, ListView sizes itself to the sum of its
		// rows.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
