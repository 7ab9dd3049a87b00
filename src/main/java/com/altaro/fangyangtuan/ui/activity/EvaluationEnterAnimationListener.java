/*
 * Listener for the animation that shows EvaluationActivity's search layout. The layout becomes
 * visible as the animation starts. When it ends, searchAnimating is cleared and the search field
 * gets focus and the soft keyboard.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.altaro.fangyangtuan.utils.PublicFunction;

class EvaluationEnterAnimationListener implements
		Animation.AnimationListener {
	final EvaluationActivity activity;
	
	EvaluationEnterAnimationListener(EvaluationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		activity.searchLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.searchLayout.setVisibility(View.VISIBLE);
		activity.searchAnimating = false;
		// Focus is requested before the keyboard is shown, so the keyboard opens for the search
		// field.
		activity.searchEdit.requestFocus();
		PublicFunction.showKeyboard(activity.searchEdit);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

}
