/*
 * Animator listener that, when its animation starts, shows the purple solid favourite drawable if
 * activity.atTop is true. It always sets the label to GONE, which also frees the label's layout
 * space. End events keep the default adapter behaviour.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

class PurpleFavouriteImageTarget extends com.nineoldandroids.animation.AnimatorListenerAdapter {

	final NewSheepDetailActivity activity;
	final ImageView imageView;
	final TextView textView;

	PurpleFavouriteImageTarget(NewSheepDetailActivity newSheepDetailActivity, ImageView imageview,
	                           TextView textview) {
		activity = newSheepDetailActivity;
		imageView = imageview;
		textView = textview;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
		super.onAnimationStart(animator);
		if (activity.atTop) {
			imageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
		}
		textView.setVisibility(View.GONE);
	}
}
