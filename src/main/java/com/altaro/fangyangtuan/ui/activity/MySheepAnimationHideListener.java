/*
 * Listener for MySheepActivity's search hide animation. When the animation ends, it sets the
 * search layout to GONE, empties the search text and clears isAnimating.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class MySheepAnimationHideListener implements Animation.AnimationListener {
    final MySheepActivity activity;

    MySheepAnimationHideListener(MySheepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.searchLayout.setVisibility(View.GONE);
        activity.searchEdit.setText("");
        activity.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
