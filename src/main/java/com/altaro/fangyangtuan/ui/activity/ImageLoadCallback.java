package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Only a loaded image acts: it spans the screen width, its height keeping the bitmap's ratio.
 */
class ImageLoadCallback implements ImageLoadingListener {

	final SheepDetailsActivity activity;
	final ImageView imageView;

	ImageLoadCallback(SheepDetailsActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = activity.screenWidth;
		params.height = activity.screenWidth * bitmap.getHeight() / bitmap.getWidth();
		imageView.setLayoutParams(params);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
