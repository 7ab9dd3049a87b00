/*
 * Runnable that, when run, switches the listener's activity flag shouldShowHeader to true and does
 * nothing more.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class FlagSetterTaskRunnable implements Runnable {
	final ShareItemClickListener holder;

	FlagSetterTaskRunnable(ShareItemClickListener shareItemClickListener) {
		holder = shareItemClickListener;
	}

	@Override
	public void run() {
		holder.activity.shouldShowHeader = true;
	}
}
