/*
 * Fills the like list once its data arrives: loading is hidden, emptyLayout is shown when the list
 * has items and hidden when it is empty, and the adapter receives the new rows.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import java.util.ArrayList;

import android.view.View;

import com.altaro.fangyangtuan.callback.ListRemoveCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ListLoadCallback extends ListRemoveCallback {

	final NewSheepGuideActivity activity;
	
	ListLoadCallback(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public void onSuccess(ArrayList list, String flag) {
		activity.setLoadingVisible(false);
		if (list.size() > 0) {
			activity.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			activity.emptyLayout.setVisibility(View.GONE);
		}
		activity.likeAdapter.setItems(list);
		activity.likeAdapter.notifyDataSetChanged();
		// Recomputes the list view's height from its rows after the adapter is refreshed, so it
		// fits the new item count.
		PublicFunction.setListViewHeightBasedOnChildren(activity.likeList);
	}

	@Override
	public void onError(String error) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(error);
	}
}
