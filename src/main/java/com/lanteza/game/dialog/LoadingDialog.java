/*
 * Shows a small transparent loading box. onCreate inflates a layout by name through
 * ReflectResource, looks up the hint text and spinner image, and starts the spinner's frame
 * animation. show() then sizes the window to fixed dp dimensions and centers it. setMessage can
 * change the hint once the dialog has been created.
 */
package com.lanteza.game.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteza.game.base.BaseTransparentDialog;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.util.DensityUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * LoadingDialog
 */
public class LoadingDialog extends BaseTransparentDialog {
    private ImageView loadingImg;
    private View contentView;
    private TextView hintText;
    private Context mContext;
    /**
     * Width and height in dp; show() converts both with DensityUtil.dip2px before writing them
     * into the window's layout params.
     */
    private final int width = 260;
    private final int height = 80;

    public LoadingDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
    }

    private void initView() {
        hintText = (TextView) ReflectResource.getInstance(mContext).findViewByName(contentView,"loading_tv_hint");
        loadingImg = (ImageView) ReflectResource.getInstance(mContext).findViewByName(contentView,"loading_img");
        // The layout must give loading_img an AnimationDrawable background, or this cast fails
        // when the dialog is created.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImg.getBackground();
        animationDrawable.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_loading");
        setContentView(contentView);
        initView();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setMessage(CharSequence message) {

        // hintText is assigned only in initView, which onCreate calls, so calling this before the
        // dialog has been created or shown would hit a null view.
        hintText.setText(message);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.dip2px(mContext, width);
        lp.height = DensityUtil.dip2px(mContext,height);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }
}
