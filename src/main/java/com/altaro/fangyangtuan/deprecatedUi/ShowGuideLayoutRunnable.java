/*
 * Deferred step that finishes the activity through TransitionCompat.finishAfterTransition, passing
 * the activity_old_sheep_guide layout and the activity's transitionCallback for the exit
 * transition.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.R;

class ShowGuideLayoutRunnable implements Runnable {

	final NewSheepGuideActivity activity;
	
	ShowGuideLayoutRunnable(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public void run() {
		com.kale.activityoptions.transition.TransitionCompat.finishAfterTransition(activity, R.layout.activity_old_sheep_guide, activity.transitionCallback);
	}

}
