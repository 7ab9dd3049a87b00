/*
 * Animator listener for the other favourite animation. At start it switches the icon to the plain
 * solid drawable, but only after activity.shareLoaded is true; at end it makes the badge visible.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.altaro.fangyangtuan.R;

class FavouriteAnimatorStartListener extends AnimatorListenerAdapter {

    final NewShareDetailActivity activity;
    final ImageView favouriteView;
    final TextView badgeView;

    FavouriteAnimatorStartListener(NewShareDetailActivity activity, ImageView favouriteView, TextView badgeView) {
        this.activity = activity;
        this.favouriteView = favouriteView;
        this.badgeView = badgeView;
    }

    @Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		if (activity.shareLoaded) {
			favouriteView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// The badge is shown even when shareLoaded is false and the icon was left unchanged.
		badgeView.setVisibility(View.VISIBLE);
	}
}
