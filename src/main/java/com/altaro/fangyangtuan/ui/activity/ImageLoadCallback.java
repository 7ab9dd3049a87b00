package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Only the Bitmap overload acts. The others do nothing.
 */
class ImageLoadCallback implements ImageLoadingListener {
	final ImageView imageView;
	final SheepDetailsActivity sheepActivity;

	ImageLoadCallback(SheepDetailsActivity sheepdetailactivity, ImageView imageview) {
		super();
		sheepActivity = sheepdetailactivity;
		imageView = imageview;
	}

	public void onLoadingStarted(String s, View view) {
	}

	public void onLoadingFailed(String s, View view, FailReason reason) {
	}

	/**
	 * Width becomes the screen width and height keeps the bitmap ratio, truncated. For example, 720
	 * with a 400x300 bitmap gives 720*300/400 = 540.
	 */
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		ViewGroup.LayoutParams layoutparams = imageView
				.getLayoutParams();
		layoutparams.width = sheepActivity.screenWidth;
		layoutparams.height = (sheepActivity.screenWidth * bitmap
				.getHeight()) / bitmap.getWidth();
		imageView.setLayoutParams(layoutparams);
	}

	public void onLoadingCancelled(String s, View view) {
	}
}
