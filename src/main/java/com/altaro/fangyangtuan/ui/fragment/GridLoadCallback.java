/*
 * Handles a share query result by handing the returned list to the adapter and notifying it, then
 * choosing between the list, an empty-state panel and a network-error panel. On success it leaves
 * sharePage untouched, and it changes load-more only when the list ends up empty. Every path ends
 * by hiding the loading view, stopping the header refresh and clearing requesting.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListQueryCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class GridLoadCallback extends ListQueryCallback {

    GridLoadCallback(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);

        // On failure, the network-error panel appears with both pulls disabled only if the adapter
        // has no items; when items are already shown, only the toast appears.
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
            // An empty reply still leaves the old items on screen if the adapter kept any. Only a
            // fully empty adapter gets the empty panel, with both pulls turned off.
            if (fragment.adapter.getCount() <= 0) {
                fragment.noItemView.setVisibility(View.VISIBLE);
                fragment.noItemSignsView.setImageResource(R.drawable.fangyangtuan_pic_empty);
                fragment.noItemTipsView.setText(R.string.fangyangtuan_no_item_tips);
                fragment.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice);
                fragment.noContentView.setVisibility(View.VISIBLE);
                fragment.noInternetView.setVisibility(View.GONE);

                fragment.refreshView.setEnablePullTorefresh(false);
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);

            } else {
                fragment.noItemView.setVisibility(View.GONE);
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
