/*
 * Calls TransitionCompat.finishAfterTransition on activity, passing the
 * R.layout.activity_old_sheep_detail layout and activity.activityOptionsListener, so the screen
 * closes after its transition.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.kale.activityoptions.transition.TransitionCompat;

// 显示页面開始切換动画
class SheepTransitionRunnable implements Runnable {

	final NewSheepDetailActivity activity;

	SheepTransitionRunnable(NewSheepDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TransitionCompat.finishAfterTransition(activity, R.layout.activity_old_sheep_detail, activity.activityOptionsListener);
	}
}
