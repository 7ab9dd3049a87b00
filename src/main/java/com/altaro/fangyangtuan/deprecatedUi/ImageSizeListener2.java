/*
 * Image-loading listener that, as soon as loading starts, resizes photoView to screen width and an
 * aspect-correct height capped at photoMinHeight; completion, failure and cancel are ignored.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

class ImageSizeListener2 implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	final NewSheepGuideActivity activity;
	
	ImageSizeListener2(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		ViewGroup.LayoutParams params = activity.photoView.getLayoutParams();
		params.width = activity.screenWidth;
		// Multiplying before dividing keeps integer precision, e.g. 720 * 480 / 640 = 540;
		// photoCropThreshold keeps the uncapped height.
		activity.photoCropThreshold = activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
		if (activity.photoBaseHeight > activity.photoMinHeight) {
			activity.photoBaseHeight = activity.photoMinHeight;
		}
		params.height = activity.photoBaseHeight;
		activity.photoView.setLayoutParams(params);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
	}

}
