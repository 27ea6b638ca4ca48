/*
 * Handles the camera row of PhotoSelectDialog. It checks the camera permission on API 23 and
 * later, and on every version checks that the camera can really be opened. Only when these pass
 * does it report true to the choose-photo callback and close the dialog through DialogManager.
 */
package com.lanteza.game.dialog2;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lanteza.game.activity.PersonalIofoEditActivity;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class CameraClickListener implements View.OnClickListener {
	final PhotoSelectDialog dialog;

    CameraClickListener(PhotoSelectDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }



    @Override
	public void onClick(View v) {
        // From API 23 the permission is checked at run time. If missing, it is requested with code
        // CAMERA_OK and the click ends; the user must tap again after granting. mContext must be an
        // Activity or the cast throws.
        if (Build.VERSION.SDK_INT >= 23){
            int permissionCheck = ContextCompat.checkSelfPermission(dialog.mContext,
                    Manifest.permission.CAMERA);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions((Activity) dialog.mContext,
                        new String[]{
                                Manifest.permission.CAMERA
                        },
                        PersonalIofoEditActivity.CAMERA_OK);
                ToastUtil.showTip("相机权限未开启，请手动打开相机权限",dialog.mContext);
                return;
            }else {
                // Even with the permission granted the camera may still fail to open, so
                // isCameraAvailable opens and releases it as a test.
                if (!dialog.isCameraAvailable()){
                    ToastUtil.showTip("相机权限未开启，请手动打开相机权限",dialog.mContext);
                    return;
                }
            }
        }else {
            // Below API 23 the permission is granted at install time, so only the open test is
            // run.
            if (!dialog.isCameraAvailable()){
                ToastUtil.showTip("相机权限未开启，请手动打开相机权限",dialog.mContext);
                return;
            }
        }

        // The callback may be null. true marks the camera choice, while GalleryClickListener
        // passes false.
        if (dialog.mChoosePhotoFromCallBack != null) {
            dialog.mChoosePhotoFromCallBack.onChooseResult(true);
        }
        // The dialog closes only on success; each failing path above returns first and leaves it
        // open.
        DialogManager.getInstance().dismissChoosePhoto();
    }
}
