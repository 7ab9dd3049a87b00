package com.altaro.fangyangtuan.deprecatedUi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

class ImageSizeListener implements com.c.a.b.f.a_2 {

	final NewSheepDetailActivity activity;

	ImageSizeListener(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	/**
	 * Sizes photoView from scrollTop and the stored bitmap dimensions. The height is clamped to
	 * screenWidth while shareService keeps the unclamped result; there is no -1 guard here.
	 */
	@Override
	public void a(String s, View view) {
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
	public void a(String s, View view, com.c.a.b.a.b_2 failreason) {
	}

	@Override
	public void a(String s, View view, Bitmap bitmap) {
	}

	@Override
	public void b(String s, View view) {
	}
}
