/*
 * Animation listener for the favourite icon on NewSheepDetailActivity: when the animation starts
 * it hides the hint text and, if unusedFlag is set, switches the icon to the purple solid image.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

class FavouriteIconAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final NewSheepDetailActivity activity;
    final ImageView favouriteIcon;
    final TextView hintText;

    FavouriteIconAnimListener(NewSheepDetailActivity activity, ImageView favouriteIcon, TextView hintText) {
        this.activity = activity;
        this.favouriteIcon = favouriteIcon;
        this.hintText = hintText;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationStart(animation);
        if (activity.unusedFlag)
            favouriteIcon.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
        // The hint is hidden whether or not unusedFlag is set; FavouriteIconFadeListener shows it
        // again when its own animation ends.
        hintText.setVisibility(View.GONE);
    }
}
