/*
 * Forwards to ReflectResource.getInstance, so both return the same per-context instance.
 */
package com.lanteza.game.resource;

import android.content.Context;

/**
 * Second name of ReflectResource.
 */
public class ResourceUtil {

    public static ReflectResource getInstance(Context context) {
        return ReflectResource.getInstance(context);
    }
}
