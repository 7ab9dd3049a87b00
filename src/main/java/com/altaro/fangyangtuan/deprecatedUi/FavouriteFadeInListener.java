/*
 * Listener for a fade-in animation: at its start a favourited icon (hasMoved true) is switched to
 * the plain solid image, and only when it ends is the text view made visible.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

class FavouriteFadeInListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

	final NewSheepGuideActivity activity;
	final ImageView imageView;
	final TextView textView;
	
	FavouriteFadeInListener(NewSheepGuideActivity act0,
			ImageView imageView0, TextView textView0) {
		activity = act0;
		imageView = imageView0;
		textView = textView0;
	}
	
	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		super.onAnimationStart(animation);
		// When hasMoved is false the icon's current image is left unchanged.
		if (activity.hasMoved) {
			imageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
		}
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		super.onAnimationEnd(animation);
		textView.setVisibility(View.VISIBLE);
	}
	
}
