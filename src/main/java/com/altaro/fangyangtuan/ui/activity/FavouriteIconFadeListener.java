/*
 * Companion animation listener for the favourite icon on NewSheepDetailActivity: at the start it
 * switches the icon to the plain solid image when unusedFlag is set, and at the end it makes the
 * hint text visible.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

class FavouriteIconFadeListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final NewSheepDetailActivity activity;
    final ImageView favouriteIcon;
    final TextView hintText;

    FavouriteIconFadeListener(NewSheepDetailActivity activity, ImageView favouriteIcon, TextView hintText) {
        this.activity = activity;
        this.favouriteIcon = favouriteIcon;
        this.hintText = hintText;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationStart(animation);
        if (activity.unusedFlag)
            favouriteIcon.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationEnd(animation);
        // Showing the hint only at the end keeps it hidden for the whole run of the animation.
        hintText.setVisibility(View.VISIBLE);
    }
}
