/*
 * Handles RevelationFragment's page fetch. On success it appends the items and refreshes the
 * adapter, then decides paging. On either outcome it hides the loading view after a delay and
 * stops the refresh.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.callback.ListMoveCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class RevelationLoadCallback extends ListMoveCallback {
	
	final RevelationFragment fragment;

	RevelationLoadCallback(RevelationFragment paramRevelationFragment) {
		this.fragment = paramRevelationFragment;
	}

	@Override
	public void onSuccess(ArrayList paramArrayList, String paramString) {
		this.fragment.adapter.addRevelations(paramArrayList);
		this.fragment.adapter.notifyDataSetChanged();

		// The empty view is only ever shown here, never hidden again.
		if (this.fragment.adapter.getItemCount() <= 0)
			this.fragment.emptyView.setVisibility(View.VISIBLE);

		// page is checked before it is incremented below, so the delayed ScrollRunnable runs for
		// responses to any page after the first.
		if (this.fragment.page != 1)
			this.fragment.listView.postDelayed(new ScrollRunnable(this), 1300L);

		// Example: 10 items on page 1 set page to 2 and enable load-more. 7 items leave page at 1
		// and disable it.
		if (paramArrayList.size() >= 10) {
			this.fragment.page = (1 + this.fragment.page);
			this.fragment.refreshView.setEnablePullLoadMoreDataStatus(true);
		}
		else
			this.fragment.refreshView.setEnablePullLoadMoreDataStatus(false);

		this.fragment.hideLoadingLater();
		this.fragment.stopRefreshing();
	}

	@Override
	public void onError(String paramString) {
		ToastUtils.showToast(paramString);
		this.fragment.hideLoadingLater();
		this.fragment.stopRefreshing();
	}
}
