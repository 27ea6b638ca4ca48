/*
 * Shows a message as a Toast. The three-argument show and showToast take a duration. Each
 * two-argument form takes the message first and uses Toast.LENGTH_SHORT. Every form ends in
 * show(Context, String, int), which makes and shows a new Toast on each call.
 */
package com.lanteza.game.util;

import android.content.Context;
import android.widget.Toast;

/** Shows short messages as an android.widget.Toast. */
public class ToastUtil {

    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showToast(Context context, String message, int duration) {
        show(context, message, duration);
    }

    public static void show(String message, Context context) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(String message, Context context) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(String message, Context context) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showText(String message, Context context) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showTip(String message, Context context) {
        show(context, message, Toast.LENGTH_SHORT);
    }
}
