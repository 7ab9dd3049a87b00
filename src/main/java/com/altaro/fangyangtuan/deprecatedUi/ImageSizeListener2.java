package com.altaro.fangyangtuan.deprecatedUi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

/**
 * Resizes photoView to full screen width using the stored picture size before the image loads.
 */
class ImageSizeListener2 implements com.c.a.b.f.a_2 {

	final NewSheepGuideActivity activity;
	
	ImageSizeListener2(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public void a(String imageUri, View view) {
		ViewGroup.LayoutParams params = activity.photoView.getLayoutParams();
		params.width = activity.screenWidth;
		// This uses the same formula as ImageLayoutCallback, e.g. 720 * 400 / 600 = 480, capped at
		// photoMinHeight. Unlike that class, it has no -1 check.
		activity.photoCropThreshold = activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
		if (activity.photoBaseHeight > activity.photoMinHeight) {
			activity.photoBaseHeight = activity.photoMinHeight;
		}
		params.height = activity.photoBaseHeight;
		activity.photoView.setLayoutParams(params);
	}

	/**
	 * Failure, cancel and completion are ignored, so photoView keeps the size set above.
	 */
	@Override
	public void a(String imageUri, View view, com.c.a.b.a.b_2 failReason) {
		
	}

	@Override
	public void b(String imageUri, View view) {
		
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		
	}

}
