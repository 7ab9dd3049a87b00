/*
 * Transition listener for the shared photo animation of NewSheepDetailActivity.
 * onInitAnimationViews sizes the animating ImageView with the same rule ImageLoadListener uses,
 * then starts loading activity.photoUrl into it. onViewAnimationEnd then reveals
 * activity.photoView. The update, start and cancel callbacks do nothing.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altaro.fangyangtuan.image.ImageLoader;

class ImageAnimationListener implements com.kale.activityoptions.transition.TransitionCompat.ViewAnimationListener {

	final NewSheepDetailActivity activity;

	ImageAnimationListener(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public void onViewAnimationUpdate(View view, ValueAnimator valueanimator, float f) {
	}

	@Override
	public void onViewAnimationStart(View view, Animator animator) {
	}

	@Override
	public void onViewAnimationEnd(View view, Animator animator) {
		activity.photoView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onViewAnimationCancel(View view, Animator animator) {
	}

	@Override
	public void onInitAnimationViews(View view, int i) {
		// When either dimension field is -1, the method returns at once: the view keeps its size
		// and no image load is started.
		if (activity.imageBaseHeight == -1)
			return;
		if (activity.imageCropHeight == -1)
			return;
		ImageView imageview = (ImageView) view;
		ViewGroup.LayoutParams layoutparams = imageview.getLayoutParams();
		layoutparams.width = activity.scrollTop;
		// Uses integer arithmetic, and shareService keeps the unclamped value. For example,
		// scrollTop 720 with imageBaseHeight 1000 and imageCropHeight 1500 gives 1080, which
		// moreLayout then clamps to a screenWidth of 720.
		activity.shareService =
				activity.moreLayout =
						activity.scrollTop * activity.imageCropHeight
								/ activity.imageBaseHeight;
		if (activity.moreLayout > activity.screenWidth) {
			activity.moreLayout = activity.screenWidth;
		}
		layoutparams.height = activity.moreLayout;
		imageview.setLayoutParams(layoutparams);
		ImageLoader.loadImage(imageview, activity.photoUrl);
	}
}
