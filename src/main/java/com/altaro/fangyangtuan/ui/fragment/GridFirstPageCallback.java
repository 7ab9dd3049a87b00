/*
 * Handles the result of a first-page share query. On success it hands the list to the adapter,
 * resets sharePage to 1, and uses the size of the returned page to set the pull-to-refresh and
 * load-more switches on refreshView. When nothing is left to show, it fills the empty-state panel
 * with either the empty-list or the network-error picture and text. Both paths end by hiding the
 * loading view, stopping the header refresh and clearing requesting, so the fragment can issue its
 * next request.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListQueryCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class GridFirstPageCallback extends ListQueryCallback {

    GridFirstPageCallback(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
        // The error panel replaces the list only when the adapter holds no shares, and both pulls
        // are turned off while it is up. If shares are already shown they stay, and only the toast
        // reports the failure.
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
        fragment.sharePage = 1;
        fragment.refreshView.setEnablePullTorefresh(true);

        if (list.size() == 0) {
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

            if (fragment.sharePage != 1) {
                fragment.loadingMoreShare = true;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            }
        } else {
            fragment.noItemView.setVisibility(View.GONE);
            // A page of fewer than 10 items is taken as the last one, so loadingMoreShare is set
            // and load-more is turned off. A page of 10 or more moves sharePage from 1 to 2, so
            // the next load asks for page 2.
            if (list.size() < 10) {
                fragment.loadingMoreShare = true;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            } else {
                fragment.sharePage += 1;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(true);
            }
        }

        fragment.hideLoadingLater();
        fragment.stopHeaderRefresh();
        fragment.requesting = false;
    }

    final ShareFragment fragment;

}
