/*
 * Runnable whose only action is to hide the revelation activity's evaluation panel when it runs.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class RevelationRefreshRunnable implements Runnable {
	final RevelationActivity activity;

	RevelationRefreshRunnable(final RevelationActivity revelationActivity) {
		activity = revelationActivity;
	}

	@Override
	public void run() {
		activity.hideEvaluationPanel();
	}
}
