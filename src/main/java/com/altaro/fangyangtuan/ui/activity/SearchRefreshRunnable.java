/*
 * Runnable that, each time it runs, makes the search-result screen refresh its fragments, so the
 * refresh can be posted to run later.
 */
package com.altaro.fangyangtuan.ui.activity;

/**
 * 刷新fragment
 */
class SearchRefreshRunnable implements Runnable {

	SearchRefreshRunnable(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshFragments();
	}

	private final SearchResultActivity activity;

}
