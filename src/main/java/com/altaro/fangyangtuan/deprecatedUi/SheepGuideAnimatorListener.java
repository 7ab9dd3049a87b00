/*
 * Sets the guide activity's busy flag while an animation runs and clears it 200 ms after the end,
 * through a SheepGuideHideRunnable posted on the layout.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.widget.RelativeLayout;

class SheepGuideAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final NewSheepGuideActivity activity;
    final RelativeLayout layout;

    SheepGuideAnimatorListener(NewSheepGuideActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        super.onAnimationStart(animator);
        activity.busy = true;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        super.onAnimationEnd(animator);
        // Unlike RevelationHideListener, this leaves the layout's visibility unchanged.
        layout.postDelayed(new SheepGuideHideRunnable(this), 200);
    }
}
