/*
 * getInstance maps each base context to one ReflectResource whose PluginContextWrapper sits over
 * the single Resources built by loadResources on first use. Every lookup turns a name and a
 * resource type into an id with getIdentifier in ApiUrls.resPackageName, then reads that id
 * through the wrapper's Resources or inflater. The map holds weak keys and weak values, so an
 * instance lasts only while some caller still holds it, and a later call builds a new one over the
 * same Resources.
 */
package com.lanteza.game.resource;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanteza.game.constant.ApiUrls;
import com.lanteza.game.constant.DirConstants;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Layouts, views, drawables, colors and animations of the resource APK, looked up by name in
 * ApiUrls.resPackageName. The APK is loaded once for the app; each base context gets its own
 * instance with a PluginContextWrapper over it.
 */
public class ReflectResource {

    /**
     * Shared by all instances and built once; it stays null until a load succeeds.
     */
    private static Resources sResources;
    private static final WeakHashMap<Context, WeakReference<ReflectResource>> sInstances =
            new WeakHashMap<Context, WeakReference<ReflectResource>>();

    /**
     * Used for every lookup, so ids resolve against the APK's resources and theme.
     */
    private final PluginContextWrapper mContext;

    private ReflectResource(PluginContextWrapper context) {
        mContext = context;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance per context and load the
     * APK only once.
     */
    public static synchronized ReflectResource getInstance(Context context) {
        // Unwrapping keeps the key the host context, so passing a wrapper back in returns the same
        // instance rather than wrapping a wrapper.
        if (context instanceof PluginContextWrapper) {
            context = ((PluginContextWrapper) context).getBaseContext();
        }
        WeakReference<ReflectResource> ref = sInstances.get(context);
        // The weak value may already be cleared; in that case a new instance replaces it.
        ReflectResource instance = ref != null ? ref.get() : null;
        if (instance == null) {
            instance = new ReflectResource(new PluginContextWrapper(context, loadResources(context)));
            sInstances.put(context, new WeakReference<ReflectResource>(instance));
        }
        return instance;
    }

    /**
     * Loads the APK that WLGame copies to filesDir/DirConstants.resourceApkPath. A failed load
     * throws and is tried again on the next call.
     */
    private static Resources loadResources(Context context) {
        if (sResources == null) {
            String apkPath = context.getFilesDir().getAbsolutePath() + File.separator + DirConstants.resourceApkPath;
            Object cookie;
            AssetManager assets;
            try {
                // AssetManager is built and fed the path by reflection because addAssetPath is not
                // public API.
                assets = AssetManager.class.newInstance();
                cookie = AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apkPath);
            } catch (Exception e) {
                throw new IllegalStateException("cannot load resource apk " + apkPath, e);
            }
            // addAssetPath returns 0 when it cannot add the path.
            if (cookie == null || ((Integer) cookie).intValue() == 0) {
                throw new IllegalStateException("cannot load resource apk " + apkPath);
            }
            Resources host = context.getResources();
            // Uses the host's display metrics and configuration, so density and locale qualifiers
            // select the same variants as the host app.
            sResources = new Resources(assets, host.getDisplayMetrics(), host.getConfiguration());
        }
        return sResources;
    }

    private int getId(String name, String type) {
        // getIdentifier returns 0 when the name does not exist for that type.
        return mContext.getResources().getIdentifier(name, type, ApiUrls.resPackageName);
    }

    public View findViewByName(View root, String name) {
        return root.findViewById(getId(name, "id"));
    }

    public View inflateLayout(String name) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflater is the one cloned for the wrapper. The null root means no parent layout
        // params are applied.
        return inflater.inflate(getId(name, "layout"), null);
    }

    public Drawable getDrawable(String name) {
        return getDrawable(getId(name, "drawable"));
    }

    public Drawable getDrawable(int resId) {
        return mContext.getResources().getDrawable(resId);
    }

    public int getColor(String name) {
        return mContext.getResources().getColor(getId(name, "color"));
    }

    public Animation loadAnimation(Context context, String name) {
        // Loaded with the wrapper so that the id resolves in the APK.
        return AnimationUtils.loadAnimation(mContext, getId(name, "anim"));
    }
}
