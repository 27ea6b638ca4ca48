/*
 * Answers platform questions: whether AsyncTask executors exist, whether external storage is
 * mounted, the SDK level and the Activity behind a context. It also supplies a device code and
 * hides the soft keyboard. Several methods are aliases that return another method's result. The
 * device code is ANDROID_ID when present; otherwise a UUID is saved through PrefStore, so later
 * calls return the same value.
 */
package com.lanteza.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanteza.game.storage.PrefStore;

import java.util.UUID;

/** Platform checks: executor support, SD card, SDK level, activity lookup, device id, soft keyboard. */
public class StorageUtil {

    // 设备码在 ANDROID_ID 不可用时保存的键
    private static final String DEVICE_CODE_KEY = "DEVICE_CODE";

    /** AsyncTask.executeOnExecutor exists from API 11 on. */
    public static boolean canExecuteOnExecutor() {
        return Build.VERSION.SDK_INT >= 11;
    }

    /**
     * This and the next three methods all return canExecuteOnExecutor's result.
     */
    public static boolean canUseThreadPool() {
        return canExecuteOnExecutor();
    }

    public static boolean isSupportParallel() {
        return canExecuteOnExecutor();
    }

    public static boolean supportsExecuteOnExecutor() {
        return canExecuteOnExecutor();
    }

    public static boolean supportsExecutor() {
        return canExecuteOnExecutor();
    }

    public static boolean isSdCardMounted() {
        // Only the MEDIA_MOUNTED state counts, so storage mounted read-only gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdcardMounted() {
        return isSdCardMounted();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns the SDK level, the same value as getSdkVersion.
     */
    public static int getPlatformType() {
        return getSdkVersion();
    }

    /** The Activity behind a (possibly wrapped) context, or null. */
    public static Activity getActivity(Context context) {
        // Unwraps base contexts until an Activity appears. A context that is not a ContextWrapper
        // ends the loop, and null is returned.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** ANDROID_ID, or a random UUID kept in the SDK preferences when there is none. */
    public static String getDeviceCode(Context context) {
        String code = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(code)) {
            return code;
        }
        PrefStore store = PrefStore.getInstance(context);
        // A saved UUID is reused, and a new one is made and stored only when none exists, so the
        // code stays stable.
        code = store.get(DEVICE_CODE_KEY);
        if (TextUtils.isEmpty(code)) {
            code = UUID.randomUUID().toString();
            store.put(DEVICE_CODE_KEY, code);
        }
        return code;
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view supplies the window token of the window whose keyboard is hidden; flag 0 adds
        // no conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
