/*
 * Listener for the animation that hides EvaluationActivity's search layout. When it ends, the
 * layout is removed with GONE, the search text is emptied and searchAnimating is set back to
 * false.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class EvaluationExitAnimationListener implements
		Animation.AnimationListener {
	final EvaluationActivity activity;
	
	EvaluationExitAnimationListener(EvaluationActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Nothing happens at start, so the layout stays visible for the whole exit animation.
	 */
	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.searchLayout.setVisibility(View.GONE);
		activity.searchEdit.setText("");
		activity.searchAnimating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

}
