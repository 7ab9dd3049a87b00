/*
 * Image-loader callback for the share-composing screen whose four loading events all do nothing.
 * Passing it lets a load run with no follow-up work on start, failure, completion or cancellation.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 空的图片加载回调
 */
class EmptyShareImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	EmptyShareImageListener(SendNewShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String s, View view) {
	}

	@Override
	public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
	}

	@Override
	public void onLoadingCancelled(String s, View view) {
	}

	private final SendNewShareActivity activity;

}
