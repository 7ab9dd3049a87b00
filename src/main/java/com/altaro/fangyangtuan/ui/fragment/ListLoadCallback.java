/*
 * Handles a later page of the searchAdapter list. On success it appends the returned items with
 * addItems, puts searchAdapter back on shareListView if a different adapter is showing, and
 * compares the reply with pageSize to decide whether more pages remain. After a non-empty page
 * when searchPage is not 1, it scrolls the list 700 pixels after a 1300 ms delay. Failures show a
 * toast and, when the adapter is empty, a network-error panel. Each path ends by hiding loading,
 * stopping the header refresh and clearing requesting.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class ListLoadCallback extends ListCallback {

    ListLoadCallback(ShareFragment shareFragment, int size) {
        this.fragment = shareFragment;
        this.pageSize = size;
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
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
        fragment.searchAdapter.addItems(list);
        fragment.searchAdapter.notifyDataSetChanged();
        fragment.refreshView.setEnablePullTorefresh(true);
        // The adapters are compared by reference, so setAdapter runs only when shareListView holds
        // a different adapter. When searchAdapter is already set, the list is not reset.
        if (fragment.shareListView.getAdapter() != fragment.searchAdapter) {
            fragment.shareListView.setAdapter(fragment.searchAdapter);
        }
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
            // searchPage moves past 1 only after an earlier full page, so the delayed scroll is
            // skipped on the first append.
            if (fragment.searchPage != 1) {
                fragment.shareListView.postDelayed(new SmoothScrollRunnable(this), 1300);
            }

            fragment.noItemView.setVisibility(View.GONE);

            // Example with pageSize 10: a reply of 7 items sets loadingMoreSearch and turns
            // load-more off, while a reply of 10 moves searchPage from 2 to 3 and keeps load-more
            // on.
            if (list.size() < pageSize) {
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

    /**
     * Number of items in a full page; a shorter reply is treated as the last page.
     */
    final int pageSize;
}
