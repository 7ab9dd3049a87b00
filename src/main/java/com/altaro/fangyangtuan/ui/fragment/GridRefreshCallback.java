/*
 * Handles a refreshed share query result by passing the list to the adapter and then showing
 * either the list or an empty panel. Failures show a toast and, when the adapter is empty, a
 * network-error panel with both pulls disabled. The page counter and the load-more state are left
 * alone unless the adapter ends up empty. Every path ends by hiding the loading view, stopping the
 * header refresh and clearing requesting.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListQueryCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class GridRefreshCallback extends ListQueryCallback {

    GridRefreshCallback(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
        // If the adapter still has items after an error, those items stay visible and noItemView
        // is hidden; the error panel is shown only for an empty list.
        if (fragment.adapter.getCount() == 0) {
            fragment.noItemView.setVisibility(View.VISIBLE);
            fragment.noItemSignsView.setImageResource(R.drawable.fangyangtuan_pic_balloom);
            fragment.noItemTipsView.setText(R.string.fangyangtuan_no_item_tips_networkerror);
            fragment.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_networkerror);
            fragment.noContentView.setVisibility(View.VISIBLE);
            fragment.noInternetView.setVisibility(View.GONE);

            fragment.refreshView.setEnablePullTorefresh(false);
            fragment.refreshView.setEnablePullLoadMoreDataStatus(false);

        } else {
            fragment.noItemView.setVisibility(View.GONE);
        }

        fragment.hideLoadingLater();
        fragment.stopHeaderRefresh();
        fragment.requesting = false;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onSuccess(ArrayList list, String url) {
        fragment.adapter.setShares(list);
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshView.setEnablePullTorefresh(true);

        if (list.size() == 0) {
            // Here the existing-items case is tested first. The outcome matches the other share
            // callbacks: the list stays if the adapter has items, and otherwise the empty panel is
            // shown with both pulls turned off.
            if (fragment.adapter.getCount() > 0) {
                fragment.noItemView.setVisibility(View.GONE);
            } else {
                fragment.noItemView.setVisibility(View.VISIBLE);
                fragment.noItemSignsView.setImageResource(R.drawable.fangyangtuan_pic_empty);
                fragment.noItemTipsView.setText(R.string.fangyangtuan_no_item_tips);
                fragment.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice);
                fragment.noContentView.setVisibility(View.VISIBLE);
                fragment.noInternetView.setVisibility(View.GONE);

                fragment.refreshView.setEnablePullTorefresh(false);
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            }

        } else {
            fragment.noItemView.setVisibility(View.GONE);
        }

        fragment.hideLoadingLater();
        fragment.stopHeaderRefresh();
        fragment.requesting = false;
    }

    final ShareFragment fragment;
}
