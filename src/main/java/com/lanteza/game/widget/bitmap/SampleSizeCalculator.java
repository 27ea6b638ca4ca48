/*
 * Picks inSampleSize from bounds already read into the options, then clears inJustDecodeBounds so
 * the same options can decode the pixels.
 */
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
		int imageHeight = options.outHeight;
		int imageWidth = options.outWidth;
		if (imageHeight > reqHeight || imageWidth > reqWidth) {
	        final int heightRatio = Math.round((float) imageHeight / (float) reqHeight);
	        final int widthRatio = Math.round((float) imageWidth / (float) reqWidth);
			// Takes the smaller rounded ratio: 800x600 to 100x100 gives a width ratio of 8 and a
			// height ratio of 6, so the sample size is 6.
			if (heightRatio >= widthRatio) {
				sampleSize = widthRatio;
			} else {
				sampleSize = heightRatio;
			}
		}
		
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		return options;
	}
}
