/*
 * When run, finishes the activity through the transition library's finishAfterTransition, passing
 * the activity_old_revelation layout and the activity's transitionCallback so the exit transition
 * can play.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.R;

class RevelationRelaunchRunnable implements Runnable {
    final RevelationActivity activity;

    RevelationRelaunchRunnable(RevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.kale.activityoptions.transition.TransitionCompat.finishAfterTransition(activity, R.layout.activity_old_revelation, activity.transitionCallback);
    }
}
