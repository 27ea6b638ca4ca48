package com.lanteza.game.resource;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;

/**
 * Context of the resource APK: its Resources, assets and theme over a host base context, whose
 * inflater it clones so that layouts of the APK inflate with this context.
 */
public class PluginContextWrapper extends ContextWrapper {

    private final Resources mResources;
    private Resources.Theme mTheme;
    private LayoutInflater mInflater;

    public PluginContextWrapper(Context base, Resources resources) {
        super(base);
        mResources = resources;
    }

    @Override
    public Resources getResources() {
        return mResources;
    }

    @Override
    public AssetManager getAssets() {
        return mResources.getAssets();
    }

    @Override
    public Resources.Theme getTheme() {
        // The theme of the base context, copied onto the resources of the APK.
        if (mTheme == null) {
            mTheme = mResources.newTheme();
            mTheme.setTo(getBaseContext().getTheme());
        }
        return mTheme;
    }

    @Override
    public Object getSystemService(String name) {
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (mInflater == null) {
                mInflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return mInflater;
        }
        return super.getSystemService(name);
    }
}
