/*
 * Locks NewRevelationActivity input for the close animation: interactionLocked is set when the
 * animation starts, the layout is hidden when it ends, and NewRevelationCloseAnimResetRunnable
 * lifts the lock 200 ms later.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class NewRevelationCloseAnimListener extends AnimatorListenerAdapter {

    final NewRevelationActivity activity;
    final RelativeLayout layout;

    NewRevelationCloseAnimListener(NewRevelationActivity activity, RelativeLayout layout) {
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
        layout.setVisibility(View.GONE);
        // The unlock is posted on the layout rather than run at once, so input stays blocked for
        // 200 ms after the layout is gone.
        layout.postDelayed(new NewRevelationCloseAnimResetRunnable(this), 200);
    }
}
