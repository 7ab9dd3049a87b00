/*
 * Animation listener for a sliding layout on NewSheepGuideActivity that keeps busy true from the
 * start of the animation until 200 ms after it ends.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.widget.RelativeLayout;

class SlideInAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final NewSheepGuideActivity activity;
    final RelativeLayout layout;

    SlideInAnimListener(NewSheepGuideActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        // busy is set in a and cleared by SlideInResetRunnable 200 ms after b.
        super.onAnimationStart(animation);
        activity.busy = true;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationEnd(animation);
        // The reset is posted on the layout, so it runs on the UI thread after the delay.
        layout.postDelayed(new SlideInResetRunnable(this), 200l);
    }
}
