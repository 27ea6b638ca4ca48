/*
 * A photo source picker with camera, gallery and cancel rows, each with its own listener class.
 * show slides the content in and resizes the window to full width. dismiss plays an out animation
 * and closes only when PhotoDismissAnimationListener calls dismissDirectly. isCameraAvailable is
 * the open test that CameraClickListener uses.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.lanteza.game.callback.function.ChoosePhotoFromCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

public class PhotoSelectDialog extends com.lanteza.game.base.BaseTransparentDialog {

    private View contentView;
    /**
     * May be null; the camera and gallery listeners check it before calling.
     */
    ChoosePhotoFromCallBack mChoosePhotoFromCallBack;
    private LinearLayout llCamera;
    private LinearLayout llGallery;
    private LinearLayout llCancel;



    public PhotoSelectDialog(Context context, ChoosePhotoFromCallBack callBack) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        mChoosePhotoFromCallBack = callBack;
        // Called in the constructor, before onCreate sets the content, because Android requires
        // window features to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent color (alpha 0) replaces the default window background.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        getWindow().setBackgroundDrawable(dw);

    }
    
    /**
     * Bypasses the animated dismiss() below. PhotoDismissAnimationListener calls this so that closing
     * doesn't start the animation again.
     */
    final void dismissDirectly() {
        super.dismiss();
    }
    /**
     * Opens the default camera and sets its own parameters back as a test. Any exception, such as
     * the camera being held by another app, gives false.
     */
    public boolean isCameraAvailable() {
        Camera mCamera = null;
        boolean mIsAvailable = false;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters;
            mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
            mIsAvailable = true;
        } catch (Exception ioe) {
            mIsAvailable = false;
        }
       
        // An opened camera is always released, so later camera use is not blocked by this test.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mIsAvailable;
    }
    /**
     * The dialog stays visible until the out animation ends; PhotoDismissAnimationListener then calls
     * dismissDirectly.
     */
    @Override
    public void dismiss() {

        // This needs contentView, so it may only be called after onCreate has run.
        Animation anim = ReflectResource.getInstance(mContext).loadAnimation(mContext, "lanteza_anim_photo_dialog_out");
        anim.setAnimationListener(new PhotoDismissAnimationListener(this));
        contentView.startAnimation(anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_select_photo");
        setContentView(contentView);
        llCamera = (LinearLayout) ReflectResource.getInstance(mContext).findViewByName(contentView,
                "ll_camera");
        llGallery = (LinearLayout) ReflectResource.getInstance(mContext).findViewByName(contentView,
                "ll_gallery");
        llCancel = (LinearLayout) ReflectResource.getInstance(mContext).findViewByName(contentView,
                "ll_cancel");

        llCamera.setOnClickListener(new CameraClickListener(this));
        llGallery.setOnClickListener(new GalleryClickListener(this));
        llCancel.setOnClickListener(new CancelClickListener(this));
    }

    @Override
    public void show() {
        super.show();
        // The in animation is set after super.show, once the content is attached.
        contentView.setAnimation(ReflectResource.getInstance(mContext).loadAnimation(mContext,"lanteza_anim_photo_dialog_in"));
        
        // set size
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset is set to the display height and the width to the full window, with the
        // height fitting the content.
        wl.y = window.getWindowManager().getDefaultDisplay().getHeight();
        // dialog横向铺满全屏
         wl.width = WindowManager.LayoutParams.MATCH_PARENT;
         wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The changed attributes are applied to the window here.
        this.onWindowAttributesChanged(wl);
        // A touch outside cancels the dialog; Dialog.cancel calls dismiss, so this goes through
        // the animated dismiss above.
        this.setCanceledOnTouchOutside(true);
    }


}
