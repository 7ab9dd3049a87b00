/*
 * Applies a fetched page of shares to OtherAccountShareFragment. It adds the page to the adapter,
 * shows the empty layout when nothing is listed, and uses the page length to decide whether more
 * can be loaded. Errors only toast; both paths hide loading and stop refreshing.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.callback.ListDeleteCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class OtherAccountShareListCallback extends ListDeleteCallback {
    final OtherAccountShareFragment fragment;

    OtherAccountShareListCallback(OtherAccountShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList shares, String from) {
        fragment.adapter.addShares(shares);
        fragment.adapter.notifyDataSetChanged();
        // The empty layout is only ever made visible here; no path in this flow hides it again.
        if (fragment.adapter.getItemCount() <= 0) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
        if (fragment.page != 1) {
            // 加载更多后稍微滚动列表，露出新加载的内容
            fragment.shareList.postDelayed(new ShareListScrollRunnable(this), 1300);
        }
        // A page length of 10 is assumed: 10 shares move page from 1 to 2 and enable load-more,
        // while 6 shares turn load-more off and leave page unchanged.
        if (shares.size() >= 10) {
            fragment.page++;
            fragment.refreshView.setEnablePullLoadMoreDataStatus(true);
        } else {
            fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
        }
        fragment.hideLoading();
        fragment.stopRefreshing();
    }

    @Override
    public void onError(String errMsg) {
        ToastUtils.showToast(errMsg);
        fragment.hideLoading();
        fragment.stopRefreshing();
    }
}
