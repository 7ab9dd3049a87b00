package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.views.imitateTaobaoLayout.ImitateTaobaoLayout;

// 滚动监听器
class SheepDetailScrollListener implements ImitateTaobaoLayout.OnPageSwitchListener {

	final NewSheepDetailActivity activity;

	SheepDetailScrollListener(NewSheepDetailActivity activity) {
		this.activity = activity;

	}
	@Override
	public void onBottomPageShown() {
		// Scrolling down hides the top bar and rebuilds the tabs.
		activity.animateTopBar(false);
		activity.initTabs();
	}

	@Override
	public void onTopPageShown() {
		// The top bar returns only when scrollView's first child is no taller than scrollView
		// itself.
		if (activity.scrollView.getChildAt(0).getMeasuredHeight() <= activity.scrollView.getMeasuredHeight()) {
			activity.animateTopBar(true);
		}
	}
}
