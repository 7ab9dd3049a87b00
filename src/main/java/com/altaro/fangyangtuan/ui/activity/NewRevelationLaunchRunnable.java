/*
 * Performs a deferred close step for NewRevelationActivity. The activity's activityOptionsListener
 * is read when the runnable runs rather than when it is built, so a listener assigned later is
 * still the one used.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.kale.activityoptions.transition.TransitionCompat;

class NewRevelationLaunchRunnable implements Runnable {

    final NewRevelationActivity activity;

    NewRevelationLaunchRunnable (NewRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When run, hands this screen's layout and the activity's activityOptionsListener to
        // TransitionCompat.finishAfterTransition.
        TransitionCompat.finishAfterTransition(activity, R.layout.activity_new_revelation, activity.activityOptionsListener);
    }
}
