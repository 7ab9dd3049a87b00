/*
 * Hooks the shared-element transition into the sheep detail screen. Before the animation runs, the
 * incoming image view is sized to full screen width and the picture's aspect ratio, capped at
 * imageMaxHeight, and the photo is loaded into it. When the animation ends, the real photoView is
 * made visible. Start, cancel and per-frame updates are ignored.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altaro.fangyangtuan.image.ImageLoader;
import com.kale.activityoptions.transition.TransitionCompat;

// 切换动画回调
class SheepTransitionAnimatorListener implements TransitionCompat.ViewAnimationListener {

	final NewSheepDetailActivity activity;

	SheepTransitionAnimatorListener(NewSheepDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onInitAnimationViews(final View view, int id) {
		// If either dimension is -1, the view keeps its layout size and no image is loaded here.
		if (activity.picWidth != -1 && activity.picHeight != -1) {
			ImageView imageView = (ImageView) view;
			ViewGroup.LayoutParams params = imageView.getLayoutParams();
			params.width = activity.screenWidth;
			// imageCropHeight keeps the uncapped height: a 1080 screen and a 1000x2000 picture
			// give 2160 before the cap.
			activity.imageCropHeight = activity.imageBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
			if (activity.imageBaseHeight > activity.imageMaxHeight) {
				activity.imageBaseHeight = activity.imageMaxHeight;
			}
			params.height = activity.imageBaseHeight;
			imageView.setLayoutParams(params);
			ImageLoader.loadImage(imageView, activity.photoUrl);
		}
	}

	@Override
	public void onViewAnimationStart(View view, Animator animator) {

	}

	@Override
	public void onViewAnimationEnd(View view, Animator animator) {
		// photoView is shown only after the animated view has finished moving into place.
		activity.photoView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onViewAnimationCancel(View view, Animator animator) {

	}

	@Override
	public void onViewAnimationUpdate(View view, ValueAnimator animator, float p) {

	}
}
