/*
 * Locks NewRevelationActivity input for the open animation: interactionLocked is set when it
 * starts and cleared by NewRevelationOpenAnimResetRunnable 200 ms after it ends. Unlike the close
 * listener, it leaves the layout's visibility unchanged.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class NewRevelationOpenAnimListener extends AnimatorListenerAdapter {

    final NewRevelationActivity activity;
    final RelativeLayout layout;

    NewRevelationOpenAnimListener(NewRevelationActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.interactionLocked = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The layout serves only as the handler for posting the delayed unlock.
        layout.postDelayed(new NewRevelationOpenAnimResetRunnable(this), 200);
    }
}
