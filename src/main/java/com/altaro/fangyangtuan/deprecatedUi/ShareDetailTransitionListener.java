/*
 * Transition listener for the share-detail enter animation. Before it runs, it sizes the animated
 * photo to the screen width and aspect ratio and loads photoUrl into it. When the view animation
 * ends, it shows the activity's photoView. Start, update and cancel are ignored.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altaro.fangyangtuan.image.ImageLoader;

class ShareDetailTransitionListener implements com.kale.activityoptions.transition.TransitionCompat.ViewAnimationListener {
	final NewShareDetailActivity activity;

	ShareDetailTransitionListener(final NewShareDetailActivity shareDetailActivity) {
		activity = shareDetailActivity;
	}

	@Override
	public void onInitAnimationViews(View contentView, int selectedViewId) {
		// A value of -1 means the size is unknown; the view is then neither resized nor loaded
		// here.
		if (activity.picWidth != -1 && activity.picHeight != -1) {
			// The animated view must be an ImageView, or this cast throws.
			ImageView photoView = (ImageView) contentView;
			ViewGroup.LayoutParams params = photoView.getLayoutParams();
			params.width = activity.screenWidth;
			activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
			activity.scrollOffsetA = activity.photoBaseHeight;
			if (activity.photoBaseHeight > activity.minPhotoHeight) {
				activity.photoBaseHeight = activity.minPhotoHeight;
			}
			params.height = activity.photoBaseHeight;
			photoView.setLayoutParams(params);

			ImageLoader.loadImage(photoView, activity.photoUrl);
		}
	}

	@Override
	public void onViewAnimationStart(View view, Animator enter) {

	}

	@Override
	public void onViewAnimationUpdate(View view, ValueAnimator enter, float current) {

	}

	@Override
	public void onViewAnimationEnd(View view, Animator enter) {
		activity.photoView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onViewAnimationCancel(View view, Animator enter) {

	}

}
