/*
 * Resizes photoView when the image load starts, using the picWidth and picHeight the activity
 * already holds. The width becomes screenWidth and the height follows the aspect ratio, capped at
 * collapsedHeight, with the uncapped value kept in scrollOffset. Unlike ShareImageLoadListener it
 * does no -1 check and nothing on completion.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ShareImageResizeListener implements ImageLoadingListener {

    final NewShareDetailActivity activity;

    ShareImageResizeListener(NewShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onLoadingStarted(String imageUri, View view) {
		ViewGroup.LayoutParams params = activity.photoView.getLayoutParams();
		params.width = activity.screenWidth;
		// Example: a 720 screen and an 800x1200 picture give 720*1200/800 = 1080 before the cap.
		activity.baseImageHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
		activity.scrollOffset = activity.baseImageHeight;
		if (activity.baseImageHeight > activity.collapsedHeight) {
			activity.baseImageHeight = activity.collapsedHeight;
		}
		params.height = activity.baseImageHeight;
		activity.photoView.setLayoutParams(params);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

	}
}
