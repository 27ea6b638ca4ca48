/*
 * EditText that can be built from a PluginContextWrapper: each constructor unwraps it to its base
 * context before calling the superclass, and any other context is used as is. Afterwards, every
 * constructor sets the text colour from the color resource named lanteza_personal_text1, looked up
 * through ReflectResource.
 */
package com.lanteza.game.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lanteza.game.resource.PluginContextWrapper;
import com.lanteza.game.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 兼容插件上下文的EditText
 *
 */
public class SDKEditText extends EditText {

    public SDKEditText(Context context) {
        super(context instanceof PluginContextWrapper? ((PluginContextWrapper) context).getBaseContext():context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // getContext() returns the context passed to super, so the colour lookup uses the
        // unwrapped base context, not the wrapper.
        setTextColor(ReflectResource.getInstance(getContext()).getColor("lanteza_personal_text1"));
    }

    public SDKEditText(Context context, AttributeSet attr) {
        super(context instanceof PluginContextWrapper? ((PluginContextWrapper) context).getBaseContext():context, attr);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        setTextColor(ReflectResource.getInstance(getContext()).getColor("lanteza_personal_text1"));
    }

    public SDKEditText(Context context, AttributeSet attr, int defStyle) {
        super(context instanceof PluginContextWrapper? ((PluginContextWrapper) context).getBaseContext():context, attr, defStyle);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        setTextColor(ReflectResource.getInstance(getContext()).getColor("lanteza_personal_text1"));
    }

    /**
     * View's four-argument constructor exists only from API 21, so this constructor may be used
     * only on API 21 and up.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SDKEditText(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context instanceof PluginContextWrapper? ((PluginContextWrapper) context).getBaseContext():context, attr, defStyleAttr, defStyleRes);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        setTextColor(ReflectResource.getInstance(getContext()).getColor("lanteza_personal_text1"));
    }
}
