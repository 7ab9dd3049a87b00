/*
 * Animator listener that acts only when the animation starts. It switches the favourite icon to
 * the purple solid drawable, but only once activity.shareLoaded is true, and it hides the badge in
 * every case. It is the mirror of FavouriteAnimatorStartListener, which shows the badge again at
 * the end.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.altaro.fangyangtuan.R;

class FavouriteAnimatorEndListener extends AnimatorListenerAdapter {

    final NewShareDetailActivity activity;
    final ImageView favouriteView;
    final TextView badgeView;

    FavouriteAnimatorEndListener(NewShareDetailActivity activity, ImageView favouriteView, TextView badgeView) {
        this.activity = activity;
        this.favouriteView = favouriteView;
        this.badgeView = badgeView;
    }

    @Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		if (activity.shareLoaded) {
			favouriteView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
		}
		badgeView.setVisibility(View.GONE);

	}
}
