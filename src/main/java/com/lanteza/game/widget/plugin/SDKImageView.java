/*
 * ImageView whose constructors unwrap a PluginContextWrapper to its base context before calling
 * the superclass, so the view is built on that base context. setCustomImageResource loads a
 * drawable by id through ReflectResource rather than through the view's own resources.
 */
package com.lanteza.game.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanteza.game.resource.PluginContextWrapper;
import com.lanteza.game.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * ImageView的SDK兼容
 *
 */
public class SDKImageView extends ImageView {

    public SDKImageView(Context context) {
        super(context instanceof PluginContextWrapper ? ((PluginContextWrapper) context).getBaseContext() : context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public SDKImageView(Context context, AttributeSet attrs) {
        super(context instanceof PluginContextWrapper ? ((PluginContextWrapper) context).getBaseContext() : context, attrs);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public SDKImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context instanceof PluginContextWrapper ? ((PluginContextWrapper) context).getBaseContext() : context, attrs, defStyle);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * View's four-argument constructor exists only from API 21, so this constructor may be used
     * only on API 21 and up.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SDKImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof PluginContextWrapper ? ((PluginContextWrapper) context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * The id is resolved by ReflectResource for getContext(), the unwrapped context; the inherited
     * setImageResource would resolve it against the view's own resources instead.
     */
    public void setCustomImageResource(int resId){
        setImageDrawable(ReflectResource.getInstance(getContext()).getDrawable(resId));
    }
}
