// Stand-in for the super-SDK host program, which is not part of this project.
package com.rennotia.supersdk.api;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

/**
 * The host's configuration values, which the host (example game or test) fills with put(key, value).
 * Keys: ScreenType (int), FullScreen, AccountSwitch (boolean), PId, PKey, DeepChannel, Introduction,
 * SourceId, Other. getFixResDir gives the host's copy of the resource APK:
 * filesDir/supersdk/lantezaResApk.apk when the host put that file there, otherwise "" (the SDK then
 * uses its bundled resource APK).
 */
public class YLSuperSDK {
    private static final HashMap<String, String> values = new HashMap<String, String>();

    public static void put(String key, String value) {
        values.put(key, value);
    }

    public static int getScreenType() {
        return Integer.parseInt(values.get("ScreenType"));
    }

    public static boolean getFullScreen() {
        return Boolean.parseBoolean(values.get("FullScreen"));
    }

    public static boolean getAccountSwitch() {
        return Boolean.parseBoolean(values.get("AccountSwitch"));
    }

    public static String getPId() {
        return values.get("PId");
    }

    public static String getPKey() {
        return values.get("PKey");
    }

    public static String getDeepChannel() {
        return values.get("DeepChannel");
    }

    public static String getIntroduction() {
        return values.get("Introduction");
    }

    public static String getSourceId() {
        return values.get("SourceId");
    }

    public static String getOther() {
        return values.get("Other");
    }

    public static String getFixResDir(Context context) {
        File apk = new File(context.getFilesDir(), "supersdk" + File.separator + "lantezaResApk.apk");
        return apk.isFile() ? apk.getAbsolutePath() : "";
    }
}
