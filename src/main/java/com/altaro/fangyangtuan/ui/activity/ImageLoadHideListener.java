/*
 * Universal Image Loader listener that hides a given TextView once an image finishes loading.
 * Start, failure and cancellation leave the TextView as it is.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadHideListener implements ImageLoadingListener {
	final ConfirmAppealActivity activity;
	final TextView view;
	
	ImageLoadHideListener(ConfirmAppealActivity activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// this.view is the TextView passed to the constructor, not the view parameter that shows
		// the image.
		this.view.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {}

}
