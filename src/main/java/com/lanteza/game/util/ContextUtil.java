/*
 * Finds the Activity behind a context by handing the lookup to StorageUtil.getActivity.
 */
package com.lanteza.game.util;

import android.app.Activity;
import android.content.Context;

/** Context helpers. */
public class ContextUtil {

    public static Activity getActivity(Context context) {
        return StorageUtil.getActivity(context);
    }
}
