/*
 * Runnable that calls TransitionCompat.finishAfterTransition for the activity with the
 * activity_old_sheep_detail layout and activity.shareObject.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.R;

class LoadLayoutTask implements Runnable {

	final NewSheepDetailActivity activity;

	LoadLayoutTask(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public void run() {
		com.kale.activityoptions.transition.TransitionCompat.finishAfterTransition(activity, R.layout.activity_old_sheep_detail, activity.shareObject);
	}
}
