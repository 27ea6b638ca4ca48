package com.dravivio.jishoubao;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open ZG pay screens, so that a result or a cancel can close them all at once. */
public class ZGActivityCollector {
    private static final List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
