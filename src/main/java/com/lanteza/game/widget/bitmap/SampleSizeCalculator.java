package com.lanteza.game.widget.bitmap;

import android.graphics.BitmapFactory;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 *  设置适当的sample size，来加快位图的解码速度
 *
 */
public class SampleSizeCalculator {

	public SampleSizeCalculator() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	public static BitmapFactory.Options applySampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int sampleSize = 1;
		// The names are crossed: width holds the image height and height the image width, and each
		// is compared with the matching requested side.
		int width = options.outHeight;
		int height = options.outWidth;
		if (width > reqHeight || height > reqWidth) {
	        final int heightRatio = Math.round((float) width / (float) reqHeight);
	        final int widthRatio = Math.round((float) height / (float) reqWidth);
			// The smaller ratio wins, so neither side shrinks below about the request. Example:
			// 400 by 300 image, 100 by 100 request: ratios 4 and 3, sample size 3.
			if (heightRatio >= widthRatio) {
				sampleSize = widthRatio;
			} else {
				sampleSize = heightRatio;
			}
		}
		
		// A ratio can round to 0; BitmapFactory treats values below 1 as 1.
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		return options;
	}
}
