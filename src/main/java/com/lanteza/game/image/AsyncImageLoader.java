package com.lanteza.game.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads images from URLs on a fixed thread pool, keeps them in a memory cache and sets them on
 * ImageViews on the main thread. One instance is shared by the app.
 */
public class AsyncImageLoader {

    private static AsyncImageLoader sInstance;

    private final ThreadPoolExecutor mExecutor;
    private final LruCache<String, Bitmap> mCache;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** Queue whose newest task is taken first. */
    private static class LifoQueue extends LinkedBlockingDeque<Runnable> {
        @Override
        public boolean offer(Runnable task) {
            return offerFirst(task);
        }
    }

    private AsyncImageLoader(int threads) {
        mExecutor = new ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS, new LifoQueue());
        int cacheKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mCache = new LruCache<String, Bitmap>(cacheKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /** The shared loader; the first call's thread count is kept. LIFO is the only order. */
    public static synchronized AsyncImageLoader create(int threads, ImageTaskOrder order) {
        if (sInstance == null) {
            sInstance = new AsyncImageLoader(threads);
        }
        return sInstance;
    }

    public static AsyncImageLoader getInstance(int threads, ImageTaskOrder order) {
        return create(threads, order);
    }

    /**
     * Sets the image at url on imageView. The view is tagged with the url, so a load that ends
     * after the view was given another url is dropped. An empty url loads nothing.
     */
    public void displayImage(final String url, final ImageView imageView, final boolean useCache) {
        imageView.setTag(url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap cached = useCache ? mCache.get(url) : null;
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap == null) {
                    return;
                }
                if (useCache) {
                    mCache.put(url, bitmap);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    public void display(String url, ImageView imageView, boolean useCache) {
        displayImage(url, imageView, useCache);
    }

    public void loadImage(String url, ImageView imageView, boolean useCache) {
        displayImage(url, imageView, useCache);
    }

    private static Bitmap download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
