/*
 * Animation listener that hides the label when the favourite animation starts. If the activity's
 * needsRefresh flag is set, it also switches the icon to the solid purple favourite drawable.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

class RevelationFavouriteShowListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final RevelationActivity activity;
	final ImageView icon;
	final TextView label;

	RevelationFavouriteShowListener(final RevelationActivity revelationActivity, final ImageView imageView, final TextView labelView) {
		activity = revelationActivity;

		icon = imageView;
		label = labelView;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		super.onAnimationStart(animation);

		if (activity.needsRefresh) {
			icon.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
		}
		// The label is hidden on every start, whether or not the icon changed.
		label.setVisibility(View.GONE);
	}

}
