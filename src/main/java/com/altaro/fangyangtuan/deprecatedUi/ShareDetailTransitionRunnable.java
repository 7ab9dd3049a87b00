package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.R;

class ShareDetailTransitionRunnable implements Runnable {
	final NewShareDetailActivity activity;

	ShareDetailTransitionRunnable(final NewShareDetailActivity shareDetailActivity) {
		activity = shareDetailActivity;
	}

	@Override
	public void run() {
		// Passes the old share-detail layout and the activity's transitionListener to finishAfterTransition.
		com.kale.activityoptions.transition.TransitionCompat.finishAfterTransition(activity, R.layout.activity_old_share_detail, activity.transitionListener);
	}
}
