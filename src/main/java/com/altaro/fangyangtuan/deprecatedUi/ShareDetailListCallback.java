/*
 * Callback that fills the share-detail "like" list. It hides loading, shows the like section only
 * for a non-empty list, hands the list to likeAdapter and resizes likeListView. Errors hide
 * loading and show a toast.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.View;

import com.altaro.fangyangtuan.callback.ListRemoveCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class ShareDetailListCallback extends ListRemoveCallback {
	final NewShareDetailActivity activity;

	ShareDetailListCallback(final NewShareDetailActivity shareDetailActivity) {
		super();

		activity = shareDetailActivity;
	}

	@Override
	public void onSuccess(ArrayList list, String dataFrom) {

		activity.setLoadingVisible(false);

		if (list.size() > 0) {
			activity.likeLayout.setVisibility(View.VISIBLE);
		} else {
			activity.likeLayout.setVisibility(View.GONE);
		}

		activity.likeAdapter.setData(list);
		activity.likeAdapter.notifyDataSetChanged();
		// Called last, after the adapter holds the new rows. An empty list still replaces the
		// adapter's data, even though the section is hidden.
		PublicFunction.setListViewHeightBasedOnChildren(activity.likeListView);

	}

	@Override
	public void onError(String errMsg) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(errMsg);
	}

}
