package com.altaro.fangyangtuan.deprecatedUi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

class RevelationFavouriteShowListener extends com.b.a.b_2 {
	final RevelationActivity activity;
	final ImageView icon;
	final TextView label;

	RevelationFavouriteShowListener(final RevelationActivity revelationActivity, final ImageView imageView, final TextView labelView) {
		activity = revelationActivity;

		icon = imageView;
		label = labelView;
	}

	@Override
	public void a(com.b.a.a_2 animation) {
		super.a(animation);

		if (activity.isLiking) {
			icon.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
		}
		label.setVisibility(View.GONE);
	}

}
