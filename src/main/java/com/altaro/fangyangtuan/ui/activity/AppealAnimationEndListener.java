/*
 * Resets the appeal screen's search panel when its animation ends. It hides the panel, empties its
 * input and lowers the searching flag; start and repeat events do nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束后的回调
 */
class AppealAnimationEndListener implements Animation.AnimationListener {

	AppealAnimationEndListener(AppealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.searchLayout.setVisibility(View.GONE);
		activity.searchInput.setText("");
		// The flag drops only after the animation has finished, so the activity still counts as
		// searching while the panel animates out.
		activity.searching = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	private final AppealActivity activity;

}
