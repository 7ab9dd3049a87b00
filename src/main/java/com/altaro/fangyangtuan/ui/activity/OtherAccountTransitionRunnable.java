/*
 * Runnable that finishes OtherAccountActivity through TransitionCompat.finishAfterTransition. It
 * passes the activity_other_account layout and the activity's optionsCallback.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;

class OtherAccountTransitionRunnable implements Runnable {

    final OtherAccountActivity activity;

    OtherAccountTransitionRunnable(OtherAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.kale.activityoptions.transition.TransitionCompat.finishAfterTransition(activity,
                R.layout.activity_other_account, activity.optionsCallback);
    }
}
