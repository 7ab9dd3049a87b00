/*
 * Runnable that makes the tag search activity refresh its fragments when it runs.
 */
package com.altaro.fangyangtuan.ui.activity;

class TagSearchRefreshRunnable implements Runnable {
	final TagSearchActivity activity;

	TagSearchRefreshRunnable(TagSearchActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.refreshFragments();
	}
}
