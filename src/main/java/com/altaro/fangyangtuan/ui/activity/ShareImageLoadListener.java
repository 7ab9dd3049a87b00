package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.b.a.b_2;
import com.c.a.b.f.a_2;

class ShareImageLoadListener implements a_2 {

    final NewShareDetailActivity activity;

    ShareImageLoadListener(NewShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// Overwrites picWidth/picHeight with the decoded bitmap's own size.
		activity.picWidth = loadedImage.getWidth();
		activity.picHeight = loadedImage.getHeight();
		ViewGroup.LayoutParams params = activity.photoView.getLayoutParams();
		params.width = activity.screenWidth;
		// With screenWidth 1080 and a 400x300 bitmap, the height is 810. scrollOffset keeps this
		// uncapped value, and baseImageHeight is capped at collapsedHeight.
		activity.baseImageHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
		activity.scrollOffset = activity.baseImageHeight;
		if (activity.baseImageHeight > activity.collapsedHeight) {
			activity.baseImageHeight = activity.collapsedHeight;
		}
		params.height = activity.baseImageHeight;
		activity.photoView.setLayoutParams(params);
		// Zoom touch is set up only after the final height is known.
		activity.setupZoomTouch();
	}

	@Override
	public void a(String imageUri, View view) {
		// If either dimension is still -1, the view keeps its size until the bitmap callback above
		// resizes it.
		if (activity.picWidth != -1 && activity.picHeight != -1) {
			ViewGroup.LayoutParams params = activity.photoView.getLayoutParams();
			params.width = activity.screenWidth;
			activity.baseImageHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
			activity.scrollOffset = activity.baseImageHeight;
			if (activity.baseImageHeight > activity.collapsedHeight) {
				activity.baseImageHeight = activity.collapsedHeight;
			}
			params.height = activity.baseImageHeight;
			activity.photoView.setLayoutParams(params);
		}
	}

	@Override
	public void a(String imageUri, View view, b_2 failReason) {

	}

	@Override
	public void b(String imageUri, View view) {

	}
}
