/*
 * Converts dp values to pixels and reports landscape orientation, both read from the context's
 * resources.
 */
package com.lanteza.game.util;

import android.content.Context;
import android.content.res.Configuration;

/** Screen density and orientation helpers. */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 11 dp at
        // density 1.5 is 16.5, plus 0.5 gives 17.
        return (int) (dp * density + 0.5f);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
