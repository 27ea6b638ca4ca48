/*
 * Decodes an image file, scaled down by a sample size when a target size is given. A zero width or
 * height means decode at full size; if that runs out of memory, the 30 by 40 defaults are used and
 * a sampled decode follows instead.
 */
package com.lanteza.game.widget.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 位图加载器
 *
 */
public class BitmapLoader {
	
	public static int defaultWidth  = 30;    // 默认尺寸
	public static int defaultHeight = 40;

	public BitmapLoader() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 根据当前传递过来的尺寸，优化一次读取将直接产生OOM问题
	 * @param path
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight){
		if(reqWidth == 0 || reqHeight == 0){
			try {
				return BitmapFactory.decodeFile(path);
			} catch (OutOfMemoryError e) {
				reqWidth  = defaultWidth;
				reqHeight = defaultHeight;
			}
		}
		
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		// With inJustDecodeBounds set, this call fills only outWidth and outHeight and allocates
		// no pixels.
		BitmapFactory.decodeFile(path, options);

		return BitmapFactory.decodeFile(path, SampleSizeCalculator.applySampleSize(options, reqWidth, reqHeight));
	}
}
