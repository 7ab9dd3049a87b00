/*
 * Animation listener for a favourite animation. At start it switches the icon to the solid
 * favourite drawable when needsRefresh is set on the activity, and at end it shows the label
 * again.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

class RevelationFavouriteToggleListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final RevelationActivity activity;
	final ImageView icon;
	final TextView label;

	RevelationFavouriteToggleListener(final RevelationActivity revelationActivity, final ImageView imageView,
			final TextView labelView) {
		activity = revelationActivity;

		icon = imageView;
		label = labelView;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		super.onAnimationStart(animation);

		// With needsRefresh false, the icon keeps whatever drawable it already had.
		if (activity.needsRefresh) {
			icon.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
		}
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		// The label is made visible at the end whatever the favourite state.
		super.onAnimationEnd(animation);
		label.setVisibility(View.VISIBLE);
	}
}
