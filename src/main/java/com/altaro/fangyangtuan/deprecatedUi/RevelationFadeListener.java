/*
 * Locks the activity's actions while a fade animation runs and unlocks them 200 ms after it ends,
 * through a RevelationFadeRunnable posted on the layout.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.widget.RelativeLayout;

class RevelationFadeListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final RevelationActivity activity;
    final RelativeLayout layout;

    RevelationFadeListener(RevelationActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationStart(animation);
        activity.actionLocked = true;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        super.onAnimationEnd(animator);
        // actionLocked stays true for these extra 200 ms; RevelationFadeRunnable is what clears
        // it.
        layout.postDelayed(new RevelationFadeRunnable(this), 200);
    }
}
