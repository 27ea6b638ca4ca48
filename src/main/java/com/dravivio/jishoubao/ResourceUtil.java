package com.dravivio.jishoubao;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.lanteza.game.constant.ApiUrls;
import com.lanteza.game.resource.ReflectResource;

/**
 * Ids of the ZG pay screen in the SDK's resource APK. getLayoutId inflates the layout through
 * ReflectResource and keeps it for ZGBaseActivity.setContentView(int); the inflated views carry
 * the resource APK's ids, so findViewById(getId(..)) finds them.
 */
public class ResourceUtil {
    // the resource APK's Resources, as seen by the views it inflated
    private static Resources resources;
    private static View layout;

    public static int getLayoutId(Context context, String name) {
        layout = ReflectResource.getInstance(context).inflateLayout(name);
        resources = layout.getResources();
        return resources.getIdentifier(name, "layout", ApiUrls.resPackageName);
    }

    public static int getId(Context context, String name) {
        return resources.getIdentifier(name, "id", ApiUrls.resPackageName);
    }

    /** The view the last getLayoutId inflated, handed out once. */
    static View takeLayout() {
        View view = layout;
        layout = null;
        return view;
    }
}
