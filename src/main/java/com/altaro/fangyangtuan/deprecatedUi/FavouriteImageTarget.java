/*
 * Animator listener tied to an icon and a label. When its animation starts, it shows the plain
 * solid favourite drawable, but only if activity.atTop is true. When the animation ends, it makes
 * the label visible. PurpleFavouriteImageTarget does the reverse: it uses the purple drawable and
 * hides the label.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

class FavouriteImageTarget extends com.nineoldandroids.animation.AnimatorListenerAdapter {

	final NewSheepDetailActivity activity;
	final ImageView imageView;
	final TextView textView;

	FavouriteImageTarget(NewSheepDetailActivity newSheepDetailActivity, ImageView imageview,
	                     TextView textview) {
		activity = newSheepDetailActivity;
		imageView = imageview;
		textView = textview;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
		super.onAnimationStart(animator);
		// atTop is read when the animation starts, not at construction, so favourite changes made
		// after the listener was created are reflected.
		if (activity.atTop) {
			imageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
		}
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
		super.onAnimationEnd(animator);
		textView.setVisibility(View.VISIBLE);
	}
}
