package com.altaro.fangyangtuan.deprecatedUi;

import android.support.v4.view.ViewPager;

class PageScrollListener implements ViewPager.e {

	final NewSheepDetailActivity activity;

	PageScrollListener(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public void a(int i, float f, int j) {
	}

	@Override
	public void a(int i) {
	}

	/**
	 * State 1 clears approved; every other state sets it.
	 */
	@Override
	public void b(int i) {
		if (i == 1) {
			activity.approved = false;
		}
		else {
			activity.approved = true;
		}
	}
}
