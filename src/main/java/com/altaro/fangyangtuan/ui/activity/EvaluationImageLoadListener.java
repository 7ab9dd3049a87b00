/*
 * Image-loader callback for a picture added to an evaluation. On completion it sets tag 1 on the
 * ImageView from the constructor and shows the companion view. Failure, start and cancellation
 * change nothing, so a slot whose load failed keeps its prior tag and its companion view stays
 * hidden.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * 评价添加图片的加载回调
 */
class EvaluationImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	EvaluationImageLoadListener(SendEvaluationActivity activity, ImageView imageView, ImageView deleteView) {
		this.activity = activity;
		this.imageView = imageView;
		this.placeholderView = deleteView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The view captured at construction is the one tagged, not the loader's view argument.
		imageView.setTag(Integer.valueOf(1));
		placeholderView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	private final SendEvaluationActivity activity;
	private final ImageView imageView;
	/**
	 * Receives the deleteView argument and is shown only after a successful load.
	 */
	private final ImageView placeholderView;

}
