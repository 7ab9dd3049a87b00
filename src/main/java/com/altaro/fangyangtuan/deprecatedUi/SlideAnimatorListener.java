/*
 * Guards a slide animation with the activity's busy flag: it is set when the slide starts and
 * cleared by ResetFlagRunnable 200 ms after the slide ends and the layout is hidden, so busy
 * outlasts the animation slightly.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.View;
import android.widget.RelativeLayout;

class SlideAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

	final NewSheepGuideActivity activity;
	final RelativeLayout layout;
	
	SlideAnimatorListener(NewSheepGuideActivity act0, RelativeLayout layout0) {
		activity = act0;
		layout = layout0;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		super.onAnimationStart(animation);
		activity.busy = true;
	}

	/**
	 * 隐藏布局，200毫秒后清除busy标记
	 */
	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		super.onAnimationEnd(animation);
		layout.setVisibility(View.GONE);
		layout.postDelayed(new ResetFlagRunnable(this), 200L);
	}
}
