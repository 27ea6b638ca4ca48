package com.lanteza.game.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** Camera, gallery and crop intents for the avatar, and sampled bitmap loading. */
public class PhotoUtil {

    /** System crop of src written as JPEG to outPath. */
    public static Intent buildCropIntent(Uri src, String outPath, int aspectX, int aspectY,
                                         int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outPath)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }

    /**
     * Starts a crop (aspect:aspect, outputX x outputY) of the photo at path and returns the path
     * the cropped picture is written to.
     */
    public static String cameraCrop(Activity activity, int requestCode, String path, int outputX,
                                    int outputY, int aspect, boolean scale) {
        File src = new File(path);
        String outPath = new File(src.getParentFile(), "crop_" + src.getName()).getAbsolutePath();
        Intent intent = buildCropIntent(Uri.fromFile(src), outPath, aspect, aspect, outputX, outputY);
        intent.putExtra("scale", scale);
        activity.startActivityForResult(intent, requestCode);
        return outPath;
    }

    /** Decodes file with the largest power-of-two inSampleSize that keeps it at least width x height. */
    public static Bitmap loadBitmap(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    public static void openCamera(Activity activity, int requestCode, File output) {
        activity.startActivityForResult(FileUtil.createCaptureImageIntent(output), requestCode);
    }

    /** Opens the gallery; output is where the following crop will write and is not used here. */
    public static void openGallery(Activity activity, int requestCode, File output) {
        activity.startActivityForResult(FileUtil.createPickImageIntent(), requestCode);
    }
}
