/*
 * Handles the gallery row of PhotoSelectDialog. It reports false to the choose-photo callback if
 * one is set, then closes the dialog through DialogManager. Unlike the camera row, it makes no
 * permission or availability check.
 */
package com.lanteza.game.dialog2;

import android.view.View;

import com.lanteza.game.ui.DialogManager;
import com.rennotia.fixpatch.AntilazyLoad;

class GalleryClickListener implements View.OnClickListener {
	final PhotoSelectDialog dialog;

    GalleryClickListener(PhotoSelectDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }



    @Override
	public void onClick(View v) {
        if (dialog.mChoosePhotoFromCallBack != null) {
            dialog.mChoosePhotoFromCallBack.onChooseResult(false);
        }

        DialogManager.getInstance().dismissChoosePhoto();

    }
}
