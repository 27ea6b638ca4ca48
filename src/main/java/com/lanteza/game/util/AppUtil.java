package com.lanteza.game.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/** App level helpers: asset/file copies, channel info, picture cache dir, stream reading. */
public class AppUtil {

    // 渠道信息在应用 meta-data 中的键，同时也是返回 Map 的键
    private static final String[] CHANNEL_KEYS = {"introduction", "sourceid", "other"};

    /** Copies an asset to dstPath, creating the parent directories. */
    public static void copyAsset(Context context, String assetName, String dstPath) throws IOException {
        copy(context.getAssets().open(assetName), dstPath);
    }

    /** Copies the file at srcPath to dstPath, creating the parent directories. */
    public static void copyFile(Context context, String srcPath, String dstPath) throws IOException {
        copy(new FileInputStream(srcPath), dstPath);
    }

    private static void copy(InputStream in, String dstPath) throws IOException {
        OutputStream out = null;
        try {
            File dst = new File(dstPath);
            File parent = dst.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Channel info from the app's meta-data (keys introduction, sourceid, other). A missing
     * value is returned as "", which the callers treat as no channel info.
     */
    public static Map<String, String> getChannelInfo(Context context) {
        Bundle meta = null;
        try {
            meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> info = new HashMap<String, String>();
        for (String key : CHANNEL_KEYS) {
            Object value = meta == null ? null : meta.get(key);
            info.put(key, value == null ? "" : value.toString());
        }
        return info;
    }

    /** Directory for picked and cropped pictures; created when missing. */
    public static String getPicCacheDir() {
        File dir = new File(FileUtil.getImageDirPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Reads the whole stream as UTF-8 text, trimmed, and closes it. */
    public static String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), Charset.forName("UTF-8")).trim();
        } finally {
            in.close();
        }
    }
}
