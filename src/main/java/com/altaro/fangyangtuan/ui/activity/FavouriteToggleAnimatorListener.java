/*
 * Pairs with the favourite icon animation: at start it shows the solid favourite icon when the
 * host's loadPending flag is set, and at end it makes the text label visible again.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

class FavouriteToggleAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final NewSheepGuideActivity host;
    final ImageView imageView;
    final TextView textView;

    FavouriteToggleAnimatorListener(NewSheepGuideActivity newSheepGuideActivity, ImageView imageView, TextView textView) {
        this.host = newSheepGuideActivity;
        this.imageView = imageView;
        this.textView = textView;
    }

    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        super.onAnimationStart(animator);
        if (host.loadPending) {
            imageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
        }
    }

    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        super.onAnimationEnd(animator);
        // The label is shown on every end, whether or not the icon was changed at start.
        textView.setVisibility(View.VISIBLE);
    }
}
