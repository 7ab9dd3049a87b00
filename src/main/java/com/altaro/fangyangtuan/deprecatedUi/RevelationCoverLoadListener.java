/*
 * Image-loading listener that sizes the activity's photo view to the screen width and the
 * picture's aspect ratio, capped at photoTargetHeight. On start it uses dimensions already stored
 * on the activity. On completion it records the bitmap's own size, resizes the view and then calls
 * setupPhotoTouch. Failure and cancel do nothing.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

class RevelationCoverLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final RevelationActivity activity;

	RevelationCoverLoadListener(final RevelationActivity revelationActivity) {
		activity = revelationActivity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// A value of -1 in either dimension means the size is not known yet, so sizing waits for
		// onLoadingComplete.
		if (activity.picWidth != -1 && activity.picHeight != -1) {
			ViewGroup.LayoutParams params = activity.photoView.getLayoutParams();
			params.width = activity.screenWidth;
			// Multiplying before dividing keeps integer precision. A width of 1080 and an 800x600
			// picture give 1080*600/800 = 810. With photoTargetHeight 720 the view gets 720, while
			// photoCropHeight keeps 810.
			activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
			activity.photoCropHeight = activity.photoBaseHeight;
			if (activity.photoBaseHeight > activity.photoTargetHeight) {
				activity.photoBaseHeight = activity.photoTargetHeight;
			}
			params.height = activity.photoBaseHeight;
			activity.photoView.setLayoutParams(params);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.picWidth = loadedImage.getWidth();
		activity.picHeight = loadedImage.getHeight();

		ViewGroup.LayoutParams params = activity.photoView.getLayoutParams();
		params.width = activity.screenWidth;
		activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
		activity.photoCropHeight = activity.photoBaseHeight;
		if (activity.photoBaseHeight > activity.photoTargetHeight) {
			activity.photoBaseHeight = activity.photoTargetHeight;
		}
		params.height = activity.photoBaseHeight;
		activity.photoView.setLayoutParams(params);

		// Called only after the view has its final size for this picture.
		activity.setupPhotoTouch();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
