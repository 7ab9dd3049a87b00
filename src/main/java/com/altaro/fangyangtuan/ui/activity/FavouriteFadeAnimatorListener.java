/*
 * At the start of the favourite icon's fade animation, swaps in the solid purple icon when the
 * host's loadPending flag is set, and hides the text label in every case.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;

class FavouriteFadeAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final NewSheepGuideActivity host;
    final ImageView imageView;
    final TextView textView;

    FavouriteFadeAnimatorListener(NewSheepGuideActivity newSheepGuideActivity, ImageView imageView, TextView textView) {
        this.host = newSheepGuideActivity;
        this.imageView = imageView;
        this.textView = textView;
    }

    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        super.onAnimationStart(animator);
        // With loadPending false the icon keeps whatever image it already has.
        if (host.loadPending) {
            imageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
        }
        textView.setVisibility(View.GONE);
    }
}
