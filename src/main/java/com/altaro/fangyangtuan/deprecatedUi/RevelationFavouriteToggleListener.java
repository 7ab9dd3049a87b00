package com.altaro.fangyangtuan.deprecatedUi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

class RevelationFavouriteToggleListener extends com.b.a.b_2 {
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
	public void a(com.b.a.a_2 animation) {
		super.a(animation);

		if (activity.isLiking) {
			icon.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
		}
	}

	@Override
	public void b(com.b.a.a_2 animation) {
		// The label is made visible in b regardless of isLiking.
		super.b(animation);
		label.setVisibility(View.VISIBLE);
	}
}
