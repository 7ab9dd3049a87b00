package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the search bar's slide-out: the bar is hidden and the next request is taken again.
 */
class SearchHideAnimationListener implements Animation.AnimationListener {

    final NewMainActivity activity;

    SearchHideAnimationListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.searchLayout.setVisibility(View.GONE);
        activity.searchAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
