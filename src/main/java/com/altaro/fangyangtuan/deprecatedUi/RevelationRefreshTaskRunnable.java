/*
 * Runnable that, once run, calls hideEvaluationPanel on the revelation activity and does nothing
 * else.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class RevelationRefreshTaskRunnable implements Runnable {
	final RevelationActivity activity;

	RevelationRefreshTaskRunnable(final RevelationActivity revelationActivity) {
		activity = revelationActivity;
	}

	@Override
	public void run() {
		activity.hideEvaluationPanel();
	}
}
