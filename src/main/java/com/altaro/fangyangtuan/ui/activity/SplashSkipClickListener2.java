/*
 * Click handler for skipping the splash guide; like the enter button, it asks the activity to post
 * empty message 0.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

class SplashSkipClickListener2 implements View.OnClickListener {
	final SplashActivity activity;

	SplashSkipClickListener2(SplashActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.postEmptyMessage(0);
	}
}
