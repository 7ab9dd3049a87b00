/*
 * Runnable that sets shouldShowHeader to true on the listener's activity when run, and touches
 * nothing else.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class FlagSetterRunnable implements Runnable {
	final ShareItemClickListener holder;

	FlagSetterRunnable(final ShareItemClickListener shareItemSelectedClickedListener) {
		holder = shareItemSelectedClickedListener;
	}

	@Override
	public void run() {
		holder.activity.shouldShowHeader = true;
	}
}
