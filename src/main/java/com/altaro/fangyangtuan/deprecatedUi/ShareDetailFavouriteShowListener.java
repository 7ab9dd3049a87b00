/*
 * Hides the label at the start of the favourite animation. While the activity's isLiking flag is
 * set, it also switches the icon to the solid purple favourite drawable.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

class ShareDetailFavouriteShowListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final NewShareDetailActivity activity;
	final ImageView icon;
	final TextView label;

	ShareDetailFavouriteShowListener(final NewShareDetailActivity shareDetailActivity, final ImageView imageView, final TextView labelView) {
		activity = shareDetailActivity;

		icon = imageView;
		label = labelView;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		super.onAnimationStart(animation);

		if (activity.isLiking) {
			icon.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
		}
		// Runs on every start, independent of isLiking.
		label.setVisibility(View.GONE);
	}

}
