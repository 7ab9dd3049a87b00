/*
 * Handles one fetched page of shares for ShareFragment. It adds the page to the adapter and drives
 * the pull-to-refresh view, the empty-state panel and the paging fields sharePage,
 * loadingMoreShare and requesting. A page shorter than pageSize, or an empty later page, ends
 * paging; a full page advances sharePage. Both the success and error paths end by hiding the
 * loading view, stopping the header refresh and clearing requesting, which frees the fragment to
 * send another request.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListQueryCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class FragmentListCallback extends ListQueryCallback {
    final ShareFragment outer;
    /**
     * The expected page length; a page shorter than this is treated as the last one.
     */
    final int pageSize;

    FragmentListCallback(ShareFragment fragment, int pageSize) {
        this.outer = fragment;
        this.pageSize = pageSize;
    }

    @Override
    public void onSuccess(ArrayList shares, String from) {
        outer.adapter.addShares(shares);
        outer.adapter.notifyDataSetChanged();
        // Pull-to-refresh is switched on here and only switched off again below when the list ends
        // up with no rows at all.
        outer.refreshView.setEnablePullTorefresh(true);
        // An empty page means either there is nothing to show at all (empty adapter: show the
        // empty panel and disable both pulls) or the previous page was the last.
        if (shares.size() == 0) {
            if (outer.adapter.getCount() <= 0) {
                outer.noItemView.setVisibility(View.VISIBLE);
                outer.noItemSignsView.setImageResource(R.drawable.fangyangtuan_pic_empty);
                outer.noItemTipsView.setText(R.string.fangyangtuan_no_item_tips);
                outer.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice);
                outer.noContentView.setVisibility(View.VISIBLE);
                outer.noInternetView.setVisibility(View.GONE);
                outer.refreshView.setEnablePullTorefresh(false);
                outer.refreshView.setEnablePullLoadMoreDataStatus(false);
            } else {
                outer.noItemView.setVisibility(View.GONE);
            }
            // On a later page, an empty result stops load-more. On page 1 the load-more status is
            // left as it was.
            if (outer.sharePage != 1) {
                outer.loadingMoreShare = true;
                outer.refreshView.setEnablePullLoadMoreDataStatus(false);
            }
        } else {
            if (outer.sharePage != 1) {
                // 加载更多后稍微滚动列表，露出新加载的内容
                outer.shareListView.postDelayed(new ListScrollRunnable(this), 1300);
            }
            outer.noItemView.setVisibility(View.GONE);
            // Example with pageSize 10: a page of 7 sets loadingMoreShare and turns load-more off.
            // A page of 10 moves sharePage from 2 to 3 and keeps load-more on, so the next request
            // asks for the following page.
            if (shares.size() < pageSize) {
                outer.loadingMoreShare = true;
                outer.refreshView.setEnablePullLoadMoreDataStatus(false);
            } else {
                outer.sharePage++;
                outer.refreshView.setEnablePullLoadMoreDataStatus(true);
            }
        }
        outer.hideLoadingLater();
        outer.stopHeaderRefresh();
        outer.requesting = false;
    }

    @Override
    public void onError(String errMsg) {
        ToastUtils.showToast(errMsg);
        // When rows are already shown, the error only toasts and keeps the list. The network-error
        // panel, with both pulls disabled, appears only when there is nothing listed.
        if (outer.adapter.getCount() == 0) {
            outer.noItemView.setVisibility(View.VISIBLE);
            outer.noItemSignsView.setImageResource(R.drawable.fangyangtuan_pic_balloom);
            outer.noItemTipsView.setText(R.string.fangyangtuan_no_item_tips_networkerror);
            outer.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_networkerror);
            outer.noContentView.setVisibility(View.VISIBLE);
            outer.noInternetView.setVisibility(View.GONE);
            outer.refreshView.setEnablePullTorefresh(false);
            outer.refreshView.setEnablePullLoadMoreDataStatus(false);
        } else {
            outer.noItemView.setVisibility(View.GONE);
        }
        outer.hideLoadingLater();
        outer.stopHeaderRefresh();
        outer.requesting = false;
    }
}
