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
		activity.toggleTopBar(false);
		activity.initTabs();
	}

	@Override
	public void onTopPageShown() {
		// The top bar returns only when scrollTop's first child is no taller than scrollTop
		// itself.
		if (activity.scrollTop.getChildAt(0).getMeasuredHeight() <= activity.scrollTop.getMeasuredHeight()) {
			activity.toggleTopBar(true);
		}
	}
}
