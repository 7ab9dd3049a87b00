/*
 * Image-loading listener that sizes the share-detail photo view when a load begins, using picture
 * dimensions already on the activity. The other callbacks do nothing.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

class ShareDetailCoverSizeListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final NewShareDetailActivity activity;

	ShareDetailCoverSizeListener(final NewShareDetailActivity shareDetailActivity) {
		activity = shareDetailActivity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		ViewGroup.LayoutParams params = activity.photoView.getLayoutParams();
		params.width = activity.screenWidth;
		// Width 1080 and an 800x600 picture give 1080*600/800 = 810. scrollOffsetA keeps 810, and
		// with minPhotoHeight 720 the view height becomes 720, since the larger value is replaced.
		activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
		activity.scrollOffsetA = activity.photoBaseHeight;
		if (activity.photoBaseHeight > activity.minPhotoHeight) {
			activity.photoBaseHeight = activity.minPhotoHeight;
		}
		params.height = activity.photoBaseHeight;
		activity.photoView.setLayoutParams(params);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
