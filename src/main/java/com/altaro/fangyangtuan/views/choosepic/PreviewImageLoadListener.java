/*
 * Updates one preview page's views from the image loader's callbacks. The loading view appears
 * when loading starts, and it is hidden 1000 ms after a load completes, fails or is cancelled.
 * Completion shows the PhotoView; failure or cancellation shows failView instead. On success the
 * bitmap becomes a Drawable, with preview as its context.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.altaro.fangyangtuan.utils.BitmapUtil;

import uk.co.senab.photoview.PhotoView;

class PreviewImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final ImagePreview preview;
	final View loadingView;
	final View failView;
	final PhotoView photoView;

	PreviewImageLoadListener(ImagePreview preview, View loadingView,
			View failView, PhotoView photoView) {
		this.preview = preview;
		this.loadingView = loadingView;
		this.failView = failView;
		this.photoView = photoView;
	}

	@Override
	public void onLoadingStarted(String tag, View view) {
		loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String tag, View view, com.nostra13.universalimageloader.core.assist.FailReason arg) {
		// Failure hides the photo and shows failView at once; only the loading view waits for the
		// delayed runnable.
		loadingView.postDelayed(new HideFailedRunnable(this), 1000);
		failView.setVisibility(View.VISIBLE);
		photoView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String tag, View view, Bitmap arg) {
		loadingView.postDelayed(new HideLoadedRunnable(this), 1000);
		failView.setVisibility(View.GONE);
		photoView.setVisibility(View.VISIBLE);
		// The loaded bitmap is converted to a Drawable before it is set on the PhotoView.
		Drawable drawable = BitmapUtil.bitmapToDrawable(preview, arg);
		photoView.setImageDrawable(drawable);
	}

	@Override
	public void onLoadingCancelled(String tag, View view) {
		// Same outcome as the overload taking FailReason: failView shown and the photo hidden.
		loadingView.postDelayed(new HideCancelledRunnable(this), 1000);
		failView.setVisibility(View.VISIBLE);
		photoView.setVisibility(View.GONE);
	}

}
