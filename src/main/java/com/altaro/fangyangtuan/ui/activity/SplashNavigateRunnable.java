/*
 * Runnable that leaves full screen and then picks the splash path by comparing a stored version
 * with the installed version code.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.animation.Animation;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.PublicFunction;

class SplashNavigateRunnable implements Runnable {
	final SplashActivity activity;
	final String version;
	final Animation animation;

	SplashNavigateRunnable(SplashActivity act, String versionText, Animation ani) {
		activity = act;
		version = versionText;
		animation = ani;
	}

	@Override
	public void run() {
		PublicFunction.clearFullScreen(activity);

		// If the version is at least the version code, message 0 is posted at once; a null or
		// lower version plays the logo animation instead, e.g. stringToInt giving 12 against
		// version code 13 animates.
		if (version != null && PublicFunction.stringToInt(version) >= PublicFunction.getVersionCode(activity)) {
			activity.postEmptyMessage(0);
		} else {
			activity.findViewById(R.id.iv_splash_logo).startAnimation(animation);
		}
	}
}
