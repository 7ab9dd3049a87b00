/*
 * Transition listener that sizes the shared header photo when the scene animation sets up its
 * views, then loads photoUrl into it; the other animation callbacks do nothing.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altaro.fangyangtuan.image.ImageLoader;

class ImageLayoutCallback implements com.kale.activityoptions.transition.TransitionCompat.ViewAnimationListener {

	final NewSheepGuideActivity activity;
	
	ImageLayoutCallback(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public void onInitAnimationViews(View view, int stage) {
		// A value of -1 marks an unknown picture size, in which case the view keeps its existing
		// layout and no image is loaded here.
		if (activity.picWidth != -1 && activity.picHeight != -1) {
			ImageView imageView = (ImageView) view;
			ViewGroup.LayoutParams params = imageView.getLayoutParams();
			params.width = activity.screenWidth;
			// The full-width height keeps the aspect ratio, e.g. 1080 * 600 / 800 = 810;
			// photoCropThreshold keeps this value while photoBaseHeight is then capped at
			// photoMinHeight.
			activity.photoCropThreshold = activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
			if (activity.photoBaseHeight > activity.photoMinHeight) {
				activity.photoBaseHeight = activity.photoMinHeight;
			}
			params.height = activity.photoBaseHeight;
			imageView.setLayoutParams(params);
			ImageLoader.loadImage(imageView, activity.photoUrl);
		}
	}
	
	@Override
	public void onViewAnimationEnd(View view, Animator animation) {
	}
	
	@Override
	public void onViewAnimationCancel(View view, Animator animation) {
	}

	@Override
	public void onViewAnimationStart(View view, Animator animation) {
	}

	@Override
	public void onViewAnimationUpdate(View view, ValueAnimator animation, float posit) {
	}

}
