/*
 * Image-loading listener that sizes activity.photoView for the loaded picture. When a load starts,
 * it applies the dimensions already stored on the activity, if there are any. On completion, it
 * records the bitmap's width in imageBaseHeight and its height in imageCropHeight, resizes again
 * and then calls openPreviousDetail. Failure and cancel are ignored, so the view keeps whatever
 * size it had.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	final NewSheepDetailActivity activity;

	ImageLoadListener(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public void onLoadingStarted(String s, View view) {
		// Skips resizing while either field is still -1, so the first load waits for
		// onLoadingComplete to supply values.
		if (activity.imageBaseHeight == -1)
			return;
		if (activity.imageCropHeight == -1)
			return;
		ViewGroup.LayoutParams layoutparams = activity.photoView.getLayoutParams();
		layoutparams.width = activity.scrollTop;
		// Width becomes scrollTop, and height becomes scrollTop * imageCropHeight /
		// imageBaseHeight, truncated. For example, 720 * 1500 / 1000 = 1080: shareService keeps
		// 1080, while moreLayout is clamped to screenWidth.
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
		// The bitmap size is stored before the computation, so this call always has real
		// dimensions, and later onLoadingStarted calls pass the -1 checks.
		activity.imageBaseHeight = bitmap.getWidth();
		activity.imageCropHeight = bitmap.getHeight();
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
		// openPreviousDetail runs only after the view has received its final size.
		activity.openPreviousDetail();
	}

	@Override
	public void onLoadingCancelled(String s, View view) {
	}
}
