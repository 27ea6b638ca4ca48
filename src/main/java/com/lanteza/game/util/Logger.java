/*
 * Writes SDK log messages through android.util.Log under one fixed tag. debug uses DEBUG, info, i
 * and log use INFO, and e and logError use ERROR, all through print.
 */
package com.lanteza.game.util;

import android.util.Log;

/** SDK log output through android.util.Log under one tag. */
public class Logger {

    private static final String TAG = "LanteZa";

    private static void print(int priority, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.println.
        Log.println(priority, TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        print(Log.DEBUG, msg);
    }

    public static void info(String msg) {
        print(Log.INFO, msg);
    }

    public static void i(String msg) {
        print(Log.INFO, msg);
    }

    public static void log(String msg) {
        print(Log.INFO, msg);
    }

    public static void e(String msg) {
        print(Log.ERROR, msg);
    }

    public static void logError(String msg) {
        print(Log.ERROR, msg);
    }
}
