/*
 * Image-loading listener that resizes activity.photoView only when a load starts, using the two
 * dimension fields already on the activity. Width becomes scrollTop, and height becomes scrollTop
 * * imageCropHeight / imageBaseHeight, truncated and clamped to screenWidth; shareService keeps
 * the unclamped height. Completion, failure and cancel do nothing, so the bitmap's own size never
 * updates these fields here.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

class ImageSizeListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	final NewSheepDetailActivity activity;

	ImageSizeListener(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public void onLoadingStarted(String s, View view) {
		ViewGroup.LayoutParams layoutparams = activity.photoView.getLayoutParams();
		layoutparams.width = activity.scrollTop;
		activity.shareService =
				activity.moreLayout =
						activity.scrollTop * activity.imageCropHeight
								/ activity.imageBaseHeight;
		if (activity.moreLayout > activity.screenWidth) {
			activity.moreLayout = activity.screenWidth;
		}
		layoutparams.height = activity.moreLayout;
		activity.photoView.setLayoutParams(layoutparams);
	}

	@Override
	public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failreason) {
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
	}

	@Override
	public void onLoadingCancelled(String s, View view) {
	}
}
