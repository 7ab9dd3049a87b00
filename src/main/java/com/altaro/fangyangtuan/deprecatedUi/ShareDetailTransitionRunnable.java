package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.R;

class ShareDetailTransitionRunnable implements Runnable {
	final NewShareDetailActivity activity;

	ShareDetailTransitionRunnable(final NewShareDetailActivity shareDetailActivity) {
		activity = shareDetailActivity;
	}

	@Override
	public void run() {
		// Passes the old share-detail layout and the activity's transitionListener to b.
		com.kale.activityoptions.b.b_2.b(activity, R.layout.activity_old_share_detail, activity.transitionListener);
	}
}
