package com.altaro.fangyangtuan.utils.cropimage;

import android.graphics.Bitmap;

/**
 * Runs on the UI thread once the cropped bitmap is saved: takes it off the view, then frees it.
 */
class PostSaveRunnable implements Runnable {
	final CropImage crop;
	final Bitmap bitmap;

	PostSaveRunnable(CropImage crop_, Bitmap bitmap_) {
		crop = crop_;
		bitmap = bitmap_;
	}

	@Override
	public void run() {
		crop.cropImageView.clear();
		bitmap.recycle();
	}
}
