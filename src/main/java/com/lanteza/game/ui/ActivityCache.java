/*
 * Keeps one process-wide map from string keys to open activities so other code can look one up,
 * finish one by key, or finish all of them at once. Game centre activities get a numbered key, so
 * callers must keep the key that addActivity returns, not the one they passed in.
 */
package com.lanteza.game.ui;

import android.app.Activity;

import com.lanteza.game.activity.YXWebGameCenterActivity;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.HashMap;

/**
 * 管理界面
 */
public class ActivityCache {
    private static ActivityCache instance = null;

    private int counter = 0;

    private HashMap<String, Activity> activities = null;

    private ActivityCache() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        activities = new HashMap<>();
    }

    private final void finishActivity(Activity activity) {
        if ((activity != null) && (!activity.isFinishing()))
            activity.finish();
    }

    public static synchronized ActivityCache getInstance() {
        if (instance == null) {
            instance = new ActivityCache();
        }
        return instance;
    }

    public String addActivity(String key, Activity activity) {
        if (activity instanceof YXWebGameCenterActivity) {
            counter += 1;
            // Counter starts at 0, so the first game centre added as "center" is stored as
            // "center_1" and the next as "center_2", and neither overwrites the other.
            key = key + "_" + counter;
        }
        activities.put(key, activity);
        return key;
    }

    public void finishAll() {
        for (String key : this.activities.keySet()) {
            finishActivity(this.activities.get(key));
        }
        this.activities.clear();
    }

    public Activity getActivity(String key) {
        return activities.get(key);
    }

    /** 删除这个 Activity */
    public void removeActivity(String key) {
        // An absent key makes remove return null, which finishActivity ignores.
        finishActivity(activities.remove(key));
    }
}
