package com.lanteza.game.widget.selecttimeutils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Size of the screen an activity shows on.
 */
public class ScreenInfo {

    private final DisplayMetrics metrics = new DisplayMetrics();

    public ScreenInfo(Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /** Height in px. */
    public int getHeight() {
        return metrics.heightPixels;
    }
}
