/*
 * Listens to the splash logo animation and, when it ends, hides the logo view and takes the
 * activity out of full-screen mode; start and repeat events are ignored.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.PublicFunction;

class SplashLogoAnimationListener2 implements Animation.AnimationListener {
	final SplashActivity activity;

	SplashLogoAnimationListener2(SplashActivity act) {
		activity = act;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.findViewById(R.id.iv_splash_logo).setVisibility(View.GONE);
		PublicFunction.clearFullScreen(activity);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		;
	}
}
