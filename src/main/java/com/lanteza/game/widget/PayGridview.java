/*
 * A GridView that measures to the height of all its rows, so it shows every item without scrolling
 * itself.
 */
package com.lanteza.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.rennotia.fixpatch.AntilazyLoad;

public class PayGridview extends GridView {
	
	public PayGridview(Context context, AttributeSet attrs,
                       int defStyle) {
		super(context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public PayGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public PayGridview(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Width is passed through unchanged; height becomes AT_MOST the largest size a MeasureSpec
        // can encode, as in NoScrollListView.
        super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
