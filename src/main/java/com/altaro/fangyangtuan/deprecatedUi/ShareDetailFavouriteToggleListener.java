/*
 * Animation listener that sets the solid favourite icon at start when isLiking is set on the
 * activity, and makes the label visible when the animation ends.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

class ShareDetailFavouriteToggleListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final NewShareDetailActivity activity;
	final ImageView icon;
	final TextView label;

	ShareDetailFavouriteToggleListener(final NewShareDetailActivity shareDetailActivity, final ImageView imageView,
			final TextView labelView) {
		activity = shareDetailActivity;

		icon = imageView;
		label = labelView;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		super.onAnimationStart(animation);

		if (activity.isLiking) {
			icon.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
		}
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		super.onAnimationEnd(animation);
		// The label is shown on each end, whatever isLiking holds.
		label.setVisibility(View.VISIBLE);
	}
}
