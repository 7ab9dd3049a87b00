package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片加载完成后设置标记的回调
 */
class EvaluationTagImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	/**
	 * The activity is kept but not read. Only imageView is changed.
	 */
	EvaluationTagImageListener(SendEvaluationActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

	/**
	 * The tag is the boxed value 1. Any reader that compares it with == relies on Integer.valueOf
	 * caching small values.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		imageView.setTag(Integer.valueOf(1));
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	private final SendEvaluationActivity activity;
	private final ImageView imageView;

}
