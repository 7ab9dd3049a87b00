/*
 * Listener for a fade-out animation that, as it starts, switches a favourited icon (hasMoved true)
 * to the purple image and hides the text view at once.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

class FavouriteFadeOutListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

	final NewSheepGuideActivity activity;
	final ImageView imageView;
	final TextView textView;
	
	FavouriteFadeOutListener(NewSheepGuideActivity act0,
			ImageView imageView0, TextView textView0) {
		activity = act0;
		imageView = imageView0;
		textView = textView0;
	}
	
	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		super.onAnimationStart(animation);
		if (activity.hasMoved) {
			imageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
		}
		// Hidden at the start here, whereas FavouriteFadeInListener shows it only at the end.
		textView.setVisibility(View.GONE);
	}

}
