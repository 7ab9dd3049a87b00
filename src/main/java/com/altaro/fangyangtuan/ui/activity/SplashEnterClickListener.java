/*
 * Click handler that asks the splash activity to post empty message 0, just as the skip button
 * does.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

class SplashEnterClickListener implements View.OnClickListener {
	final SplashActivity activity;

	SplashEnterClickListener(SplashActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.postEmptyMessage(0);
	}
}
