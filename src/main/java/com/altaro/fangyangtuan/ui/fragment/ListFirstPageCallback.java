/*
 * Handles the first page of the searchAdapter list. On success it builds a fresh MainLabelAdapter
 * from the returned items, sets it on shareListView in place of the adapter shown there, resets
 * searchPage to 1, and uses the page size to decide whether load-more stays on. An empty result
 * shows the empty panel. Failures show a toast and, when searchAdapter is empty, a network-error
 * panel. Every path ends by hiding loading, stopping the header refresh and clearing requesting.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListCallback;
import com.altaro.fangyangtuan.ui.adapter.MainLabelAdapter;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class ListFirstPageCallback extends ListCallback {

    ListFirstPageCallback(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
        // searchAdapter is read here without a null check, so it must already exist when an error
        // arrives. If it holds items, the list stays and only the toast is shown.
        if (fragment.searchAdapter.getCount() == 0) {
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
        // A new adapter on each first page drops the items of any earlier pages, and setAdapter
        // makes the list show it at once.
        fragment.searchAdapter = new MainLabelAdapter(fragment.getActivity());
        fragment.searchAdapter.setItems(list);
        fragment.shareListView.setAdapter(fragment.searchAdapter);
        fragment.searchPage = 1;
        fragment.refreshView.setEnablePullTorefresh(true);

        if (list.size() == 0) {
            if (fragment.searchAdapter.getCount() <= 0) {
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

            if (fragment.searchPage != 1) {
                fragment.loadingMoreSearch = true;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            }

        } else {
            fragment.noItemView.setVisibility(View.GONE);

            // Fewer than 10 items marks the end, so loadingMoreSearch is set and load-more is
            // disabled. With 10 or more, searchPage goes from 1 to 2 for the next load.
            if (list.size() < 10) {
                fragment.loadingMoreSearch = true;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            } else {
                fragment.searchPage += 1;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(true);
            }
        }

        fragment.hideLoadingLater();
        fragment.stopHeaderRefresh();
        fragment.requesting = false;
    }

    final ShareFragment fragment;
}
