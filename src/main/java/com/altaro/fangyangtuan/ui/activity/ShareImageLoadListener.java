/*
 * Sizes the header photoView to the picture's aspect ratio: the width is screenWidth, and the
 * height is scaled to match but capped at collapsedHeight. onLoadingStarted does this early when
 * picWidth and picHeight are already known. onLoadingComplete stores the bitmap's real size, sizes
 * the view again and then calls setupZoomTouch. Failure and cancel change nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ShareImageLoadListener implements ImageLoadingListener {

    final NewShareDetailActivity activity;

    ShareImageLoadListener(NewShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.picWidth = loadedImage.getWidth();
		activity.picHeight = loadedImage.getHeight();
		ViewGroup.LayoutParams params = activity.photoView.getLayoutParams();
		params.width = activity.screenWidth;
		// The multiply runs before the integer divide: a 1080 screen and a 600x400 picture give
		// 1080*400/600 = 720.
		activity.baseImageHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
		// scrollOffset keeps the uncapped height, so after the cap below it can exceed
		// baseImageHeight.
		activity.scrollOffset = activity.baseImageHeight;
		if (activity.baseImageHeight > activity.collapsedHeight) {
			activity.baseImageHeight = activity.collapsedHeight;
		}
		params.height = activity.baseImageHeight;
		activity.photoView.setLayoutParams(params);
		// Zoom touch handling is set up only after the real bitmap size is known.
		activity.setupZoomTouch();
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// A value of -1 marks an unknown size, and then the early sizing is skipped.
		if (activity.picWidth != -1 && activity.picHeight != -1) {
			ViewGroup.LayoutParams params = activity.photoView.getLayoutParams();
			params.width = activity.screenWidth;
			activity.baseImageHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
			activity.scrollOffset = activity.baseImageHeight;
			if (activity.baseImageHeight > activity.collapsedHeight) {
				activity.baseImageHeight = activity.collapsedHeight;
			}
			params.height = activity.baseImageHeight;
			activity.photoView.setLayoutParams(params);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
