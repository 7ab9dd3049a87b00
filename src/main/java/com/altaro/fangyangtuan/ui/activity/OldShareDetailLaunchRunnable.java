/*
 * Starts the TransitionCompat transition into the activity_old_share_detail layout, using the
 * activity's transitionListener for the animation callbacks.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.kale.activityoptions.transition.TransitionCompat;

class OldShareDetailLaunchRunnable implements Runnable {

	final ThirdShareDetailActivity activity;
	
	OldShareDetailLaunchRunnable(ThirdShareDetailActivity thirdsharedetailactivity) {
        activity = thirdsharedetailactivity;
    }

	@Override
	public void run() {
		TransitionCompat.startTransition(activity, R.layout.activity_old_share_detail, activity.transitionListener);
	}

}
