package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.a_2;
import com.b.a.b_2;
import com.altaro.fangyangtuan.R;

/**
 * Sets the solid favourite icon in a, but only once shareLoaded, and shows the badge in b.
 */
class FavouriteAnimatorStartListener extends b_2 {

    final NewShareDetailActivity activity;
    final ImageView favouriteView;
    final TextView badgeView;

    FavouriteAnimatorStartListener(NewShareDetailActivity activity, ImageView favouriteView, TextView badgeView) {
        this.activity = activity;
        this.favouriteView = favouriteView;
        this.badgeView = badgeView;
    }

    @Override
	public void a(a_2 animation) {
		super.a(animation);
		// Before shareLoaded the icon is left unchanged.
		if (activity.shareLoaded) {
			favouriteView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
		}
	}

	@Override
	public void b(a_2 animation) {
		super.b(animation);
		// Nothing in this class hides the badge again.
		badgeView.setVisibility(View.VISIBLE);
	}
}
