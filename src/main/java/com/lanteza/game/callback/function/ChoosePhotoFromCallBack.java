/*
 * Callback reporting the photo source choice as one boolean, isCamera.
 */
package com.lanteza.game.callback.function;

public interface ChoosePhotoFromCallBack {

    public void onChooseResult(boolean isCamera);

}
