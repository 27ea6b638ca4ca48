/*
 * Process-wide singleton over one private SharedPreferences file, created lazily under a class
 * lock from the application context, so an Activity passed in is not kept. put stores a string and
 * commits synchronously; get returns the stored string, or "" when the key is absent, so absent
 * and empty values read the same.
 */
package com.lanteza.game.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {

    private Context mContext;

    protected SharedPreferences preferences;
    /**
     * One editor is created in the constructor and reused for every put.
     */
    protected SharedPreferences.Editor editor;

    private static PrefStore instance = null;
    public static String defaultTag = "OTHER";

    public static String moveUserDataKey = "isMoveUserData";

    public static PrefStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefStore.class) {
                if (instance == null) {
                    instance = new PrefStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private PrefStore(Context context) {
        this.mContext = context;
        preferences = mContext.getSharedPreferences("YL_Channel_LanteZa", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }


    /**
     * put into SharedPreferences
     *
     * @param key
     * @param value
     */
    public void put(String key, String value) {
        editor.putString(key, value);
        // commit writes to disk before returning, on the calling thread.
        editor.commit();
    }

    /**
     * get from SharedPreferences
     *
     * @param key
     */
    public String get(String key) {
        return preferences.getString(key,"");
    }
}
