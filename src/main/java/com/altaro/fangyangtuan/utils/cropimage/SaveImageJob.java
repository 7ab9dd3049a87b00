package com.altaro.fangyangtuan.utils.cropimage;

import android.graphics.Bitmap;

/**
 * Background job that writes the cropped bitmap to the output path and ends the screen.
 */
class SaveImageJob implements Runnable {
	final CropImage crop;
	final Bitmap bitmap;

	SaveImageJob(CropImage crop_, Bitmap bitmap_) {
		crop = crop_;
		bitmap = bitmap_;
	}

	@Override
	public void run() {
		crop.saveBitmap(bitmap);
	}
}
