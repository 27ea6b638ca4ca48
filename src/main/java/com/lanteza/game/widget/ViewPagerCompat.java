/*
 * A ViewPager whose page swiping can be switched off. In touch mode it neither intercepts touches
 * nor handles arrow keys, and it holds a fake drag open. setViewTouchMode begins or ends that fake
 * drag to match the flag. Otherwise touches go to the superclass, and any exception it throws is
 * swallowed and reported as not handled.
 */
package com.lanteza.game.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 自定义的ViewPager
 *
 */
public class ViewPagerCompat extends ViewPager {
    private boolean viewTouchMode = false;

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public ViewPagerCompat(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public boolean arrowScroll(int direction) {
        if (viewTouchMode) return false;
        // Only left and right focus directions are passed on; up, down and any other direction
        // return false without moving.
        if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT)
            return super.arrowScroll(direction);
        else
            return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (viewTouchMode) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	boolean ret=false;
		try{
			ret=super.onTouchEvent(event);
		}catch(Exception e){
			
		}
		return ret;
    }

    /**
     * 设置ViewPager可控
     *
     * @param touch true表示ViewPager不拦截触屏滑动并进入假拖动状态,false表示恢复正常处理触屏事件
     */
    public void setViewTouchMode(boolean touch) {
        viewTouchMode = touch;
        // isFakeDragging is checked first, so beginFakeDrag and endFakeDrag are called only when
        // the drag state actually has to change.
        if (viewTouchMode && !isFakeDragging()) {
            beginFakeDrag();
        } else if (!viewTouchMode && isFakeDragging()) {
            endFakeDrag();
        }
    }
}
