/*
 * Runnable whose run calls activity.initViews, so the rebuild can be posted or scheduled like any
 * other task.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class ReloadTask implements Runnable {

	final NewSheepDetailActivity activity;

	ReloadTask(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public void run() {
		activity.initViews();
	}
}
