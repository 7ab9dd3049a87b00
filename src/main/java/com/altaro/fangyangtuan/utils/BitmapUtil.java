package com.altaro.fangyangtuan.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片处理工具类
 */
public class BitmapUtil {

	/**
	 * Decodes the image file, halving its size while it stays at least reqWidth by reqHeight; a
	 * size of 0 or less decodes it whole. null when the file is not an image.
	 */
	public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		if (reqWidth > 0 && reqHeight > 0) {
			while (options.outWidth / (sampleSize * 2) >= reqWidth
					&& options.outHeight / (sampleSize * 2) >= reqHeight) {
				sampleSize *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Drawable bitmapToDrawable(Activity activity, Bitmap bitmap) {
		return new BitmapDrawable(activity.getResources(), bitmap);
	}

	/**
	 * The file's extension in lower case, such as "png"; "jpg" when the path has none.
	 */
	public static String getImageSuffix(String path) {
		if (path != null) {
			int dot = path.lastIndexOf('.');
			if (dot >= 0 && dot > path.lastIndexOf('/') && dot < path.length() - 1) {
				return path.substring(dot + 1).toLowerCase();
			}
		}
		return "jpg";
	}
}
