/*
 * Sizes the share detail photo view to fit the screen width, using a loaded image's dimensions and
 * storing the results in fields of the shared activity. When loading starts, it reuses dimensions
 * recorded by an earlier completed load, so the view takes its shape before the bitmap arrives. On
 * completion, it records the new dimensions and then enables zooming.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

class AdjustImageSizeListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	final NewShareDetailActivity activity;

	AdjustImageSizeListener(NewShareDetailActivity a) {
		activity = a;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.picWidth = loadedImage.getWidth();
		activity.picHeight = loadedImage.getHeight();
		ViewGroup.LayoutParams params = activity.photoView.getLayoutParams();
		params.width = activity.screenWidth;
		// Fit the photo to the screen width keeping its aspect ratio, capped in height
		activity.scrollOffsetA = activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
		if (activity.photoBaseHeight > activity.minPhotoHeight) {
			activity.photoBaseHeight = activity.minPhotoHeight;
		}
		params.height = activity.photoBaseHeight;
		activity.photoView.setLayoutParams(params);
		activity.enablePhotoZoom();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Reuse the size of a previously loaded photo, if known
		if (activity.picWidth != -1 && activity.picHeight != -1) {
			ViewGroup.LayoutParams params = activity.photoView.getLayoutParams();
			params.width = activity.screenWidth;
			activity.scrollOffsetA = activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
			if (activity.photoBaseHeight > activity.minPhotoHeight) {
				activity.photoBaseHeight = activity.minPhotoHeight;
			}
			params.height = activity.photoBaseHeight;
			activity.photoView.setLayoutParams(params);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}
}
