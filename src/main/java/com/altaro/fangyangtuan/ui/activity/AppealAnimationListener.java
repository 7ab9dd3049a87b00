/*
 * Ties the search panel to an animation: the panel is shown as the animation starts, and when it
 * ends the searching flag is cleared and the search input gets focus and the soft keyboard.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.altaro.fangyangtuan.utils.PublicFunction;

class AppealAnimationListener implements Animation.AnimationListener {
    final AppealActivity activity;

    AppealAnimationListener(AppealActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.searchLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.searchLayout.setVisibility(View.VISIBLE);
        activity.searching = false;
        // Focus is requested first so that the keyboard opens for this input.
        activity.searchInput.requestFocus();
        PublicFunction.showSoftKeyboard(activity.searchInput);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //do nothing
    }
}
