/*
 * Listener for the search show animation. The layout is made visible at start so the animation can
 * be drawn, and again at end. Then isAnimating is cleared, the search field takes focus and the
 * soft keyboard opens for it.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.altaro.fangyangtuan.utils.PublicFunction;

class MySheepAnimationShowListener implements Animation.AnimationListener {
    final MySheepActivity activity;

    MySheepAnimationShowListener(MySheepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.searchLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.searchLayout.setVisibility(View.VISIBLE);
        activity.isAnimating = false;
        activity.searchEdit.requestFocus();
        PublicFunction.showKeyboard(activity.searchEdit);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
