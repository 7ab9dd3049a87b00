/*
 * Keeps the reply list at a given item and pixel offset whenever the list reports a size change
 * with a positive offset.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Build;

import com.altaro.fangyangtuan.views.MyListView;

/**
 * 列表滚动回调
 */
class ShareListScrollListener implements MyListView.ListSizeListener {

	ShareListScrollListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListSizeChanged(int firstVisibleItem, int offsetTop, int visibleItemCount, int totalItemCount,
			int deltaX, int deltaY) {
		// Zero or negative offsets change nothing.
		if (offsetTop > 0) {
			// 有滚动
			if (Build.VERSION.SDK_INT >= 21) {
				// 直接定位在需要设定位置
				activity.listReply.setSelectionFromTop(firstVisibleItem, offsetTop);
			} else if (Build.VERSION.SDK_INT >= 11) {
				// 平滑滚动到需要位置
				activity.listReply.smoothScrollToPositionFromTop(firstVisibleItem, offsetTop);
			}
		}
	}

	private final ShareActivity activity;

}
