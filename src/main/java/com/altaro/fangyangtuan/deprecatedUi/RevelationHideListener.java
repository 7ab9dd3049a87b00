/*
 * Locks the activity's actions while a hide animation runs. At the end it sets the layout to GONE
 * and unlocks 200 ms later through RevelationHideRunnable.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.View;
import android.widget.RelativeLayout;

class RevelationHideListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final RevelationActivity activity;
    final RelativeLayout layout;

    RevelationHideListener(RevelationActivity activity, RelativeLayout layout) {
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
        // GONE rather than INVISIBLE, so the hidden layout no longer takes space in its parent.
        layout.setVisibility(View.GONE);
        layout.postDelayed(new RevelationHideRunnable(this), 200);
    }
}
