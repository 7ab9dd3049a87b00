package com.altaro.fangyangtuan.ui.activity;

import android.view.animation.Animation;

/**
 * Ends the search bar's slide-in: the next show or hide request is taken again.
 */
class SearchShowAnimationListener implements Animation.AnimationListener {

    final NewMainActivity activity;

    SearchShowAnimationListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.searchAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
