/*
 * Animation listener for a sliding layout on NewSheepGuideActivity: busy is true from the start,
 * the layout is hidden when the animation ends, and busy clears 200 ms later.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

class SlideOutAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final NewSheepGuideActivity activity;
    final RelativeLayout layout;

    SlideOutAnimListener(NewSheepGuideActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationStart(animation);
        // busy is set in a and cleared by SlideOutResetRunnable.
        activity.busy = true;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationEnd(animation);
        // The layout is set to GONE first, so it is already hidden while busy is still true.
        layout.setVisibility(View.GONE);
        layout.postDelayed(new SlideOutResetRunnable(this), 200l);
    }
}
