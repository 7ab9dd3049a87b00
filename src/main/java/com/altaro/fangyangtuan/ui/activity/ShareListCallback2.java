/*
 * Appends one page of shares to ShareListActivity's adapter and updates paging. pageNo advances
 * and pull-to-load-more stays enabled only after a full page of 10 items.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.ListDeleteCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class ShareListCallback2 extends ListDeleteCallback {
	final ShareListActivity shareListActivity;

	ShareListCallback2(ShareListActivity sharelistactivity) {
		super();
		shareListActivity = sharelistactivity;
	}

	@Override
	public void onError(String s) {
		shareListActivity.setLoadingVisible(false);
		ToastUtils.showToast(s);
		if (shareListActivity.refreshView != null)
			shareListActivity.refreshView.stopRefresh(1000);
	}

	@Override
	public void onSuccess(ArrayList arraylist, String s) {
		shareListActivity.setLoadingVisible(false);
		shareListActivity.shareAdapter.addShares(arraylist);
		shareListActivity.shareAdapter.notifyDataSetChanged();
		// After the first page, ShareListScrollRunnable scrolls the list by 150 px, 1.3 s later.
		if (shareListActivity.pageNo != 1)
			shareListActivity.listView.postDelayed(new ShareListScrollRunnable(
					this), 1300L);
		// A page of 7 items disables load-more and keeps pageNo. A page of 10 items while on page
		// 1 moves pageNo to 2.
		if (arraylist.size() < 10)
			shareListActivity.refreshView
					.setEnablePullLoadMoreDataStatus(false);
		else {
			shareListActivity.pageNo++;
			shareListActivity.refreshView.setEnablePullLoadMoreDataStatus(true);
		}
		if (shareListActivity.refreshView != null)
			shareListActivity.refreshView.stopRefresh(1000);
	}
}
