/*
 * Adds a loaded page of revelations to the adapter through addUniqueItems and updates paging: a
 * page of 10 or more items advances the page and keeps load-more on, and fewer items turn it off.
 */
package com.altaro.fangyangtuan.ui.activity;

import java.util.ArrayList;

import com.altaro.fangyangtuan.callback.ListMoveCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class RevelationListCallback extends ListMoveCallback {

    final RevelationListActivity activity;

    RevelationListCallback(RevelationListActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onSuccess(ArrayList value, String message) {
        activity.setLoadingVisible(false);
        activity.adapter.addUniqueItems(value);
        activity.adapter.notifyDataSetChanged();
        if (activity.page != 1) {
            // After any page but the first, a small list scroll is posted to run 1300 ms later.
            activity.listView.postDelayed(new RevelationScrollRunnable(this), 1300);
        }
        // For example, 7 items stop paging at the current page, while 10 items move the page from
        // 2 to 3.
        if (value.size() < 10) {
            activity.refreshView.setEnablePullLoadMoreDataStatus(false);
        } else {
            activity.page++;
            activity.refreshView.setEnablePullLoadMoreDataStatus(true);
        }

        if (activity.refreshView != null) {
            activity.refreshView.stopRefresh(1000);
        }
    }

    @Override
    public void onError(String message) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(message);
        if (activity.refreshView != null) {
            activity.refreshView.stopRefresh(1000);
        }
    }
}
