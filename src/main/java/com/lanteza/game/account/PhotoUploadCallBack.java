/*
 * Turns the result of a photo upload into a photo URL for the PhotoUploadTask's callback. On state
 * 1 the returned name is either the "Upload Fail" marker or a real name. The marker shows a busy
 * toast, dismisses the loading dialog and reports 2. A real name is placed between a fixed URL
 * prefix ending in "CloudPhoto_" and ".jpeg", and the URL is reported with 1.
 */
package com.lanteza.game.account;

import android.widget.Toast;

import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class PhotoUploadCallBack implements ActionCallBack {

    final PhotoUploadTask owner;

    PhotoUploadCallBack(PhotoUploadTask owner) {
        this.owner = owner;
        // never true; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int state, Object data) {
        if (state == 1) {
            String photoName = (String) data;
            String photoUrl = "";
            if ("Upload Fail".equals(photoName)) {
                ToastUtil.show(owner.mContext, "系统繁忙", Toast.LENGTH_SHORT);
                DialogManager.getInstance().dismissLoading();
                if (owner.callBack != null) {
                    owner.callBack.onActionResult(2, null);
                }
            } else {
                // For example, the name "a1b2" yields a URL ending in CloudPhoto_a1b2.jpeg.
                photoUrl = "http://photos.example/CloudPhoto_" + photoName + ".jpeg";
                if (owner.callBack != null) {
                    owner.callBack.onActionResult(1, photoUrl);
                }
            }
        }
    }

}
