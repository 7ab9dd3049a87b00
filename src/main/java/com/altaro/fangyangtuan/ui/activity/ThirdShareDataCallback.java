/*
 * Fills the related-items list on the share detail screen from a loaded list. It hides loading,
 * shows the section only when the list has items, and hands the list to the adapter.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.callback.ListRemoveCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class ThirdShareDataCallback extends ListRemoveCallback {
	final ThirdShareDetailActivity activity;

	ThirdShareDataCallback(ThirdShareDetailActivity act) {
		activity = act;
	}

	@Override
	public void onSuccess(ArrayList array, String string) {
		activity.setLoadingVisible(false);

		// An empty list hides the section, but the adapter is still given the empty list so no old
		// rows remain.
		if (array.size() > 0) {
			activity.likeLayout.setVisibility(View.VISIBLE);
		} else {
			activity.likeLayout.setVisibility(View.GONE);
		}

		activity.likeAdapter.setTags(array);
		activity.likeAdapter.notifyDataSetChanged();
		// Called after notifyDataSetChanged so the height is measured from the new rows.
		PublicFunction.setListViewHeightBasedOnChildren(activity.likeListView);
	}

	@Override
	public void onError(String msg) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(msg);
	}
}
