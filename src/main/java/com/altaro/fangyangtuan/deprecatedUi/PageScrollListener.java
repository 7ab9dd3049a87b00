/*
 * ViewPager listener that only tracks the scroll state: activity.approved is false while a page is
 * being dragged and true in every other state.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.support.v4.view.ViewPager;

class PageScrollListener implements ViewPager.OnPageChangeListener {

	final NewSheepDetailActivity activity;

	PageScrollListener(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public void onPageSelected(int i) {
	}

	@Override
	public void onPageScrollStateChanged(int i) {
		// 1 is ViewPager.SCROLL_STATE_DRAGGING; idle (0) and settling (2) both set approved to
		// true.
		if (i == 1) {
			activity.approved = false;
		}
		else {
			activity.approved = true;
		}
	}
}
