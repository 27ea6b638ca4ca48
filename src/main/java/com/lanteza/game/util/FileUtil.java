package com.lanteza.game.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.lanteza.game.constant.DirConstants;

import java.io.File;

/** Image pick/capture intents for the web file chooser and the picture directory. */
public class FileUtil {

    /** External storage: LanteZa/Image. */
    public static String getImageDirPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + DirConstants.rootDir + File.separator + "Image";
    }

    public static Intent createPickImageIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /** Camera intent writing to a new time-named jpg in the image directory. */
    public static Intent createCaptureImageIntent() {
        return createCaptureImageIntent(new File(getImageDirPath(), System.currentTimeMillis() + ".jpg"));
    }

    static Intent createCaptureImageIntent(File output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        return intent;
    }

    /**
     * The picture file of a finished pick or capture: for a capture the output named in the
     * source intent (which starting it may have turned into a media uri), for a pick the file
     * behind the returned uri. Null when it cannot be found.
     */
    public static String getPathFromResult(Activity activity, Intent source, Intent data) {
        Uri uri;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(source.getAction())) {
            uri = source.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        } else {
            uri = data == null ? null : data.getData();
        }
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
