/*
 * Appends a page of search results to the fragment's search adapter and attaches that adapter to
 * the list if a different one is shown. It then updates the empty layout, searchPage and
 * pull-to-load using the page size passed in. Success and error both end by hiding loading,
 * finishing refresh and clearing requestInFlight.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class ListCallbackRecommend extends ListCallback {

    final LabelFragment fragment;

    /**
     * Expected rows per page; a shorter response marks the search list as having no more data.
     */
    final int pageSize;

    ListCallbackRecommend(LabelFragment fragment, int pageSize) {
        this.fragment = fragment;
        this.pageSize = pageSize;
    }

    @Override
    public void onSuccess(ArrayList result, String notice) {
        fragment.searchAdapter.addItems(result);
        fragment.searchAdapter.notifyDataSetChanged();
        // The check is by identity, so the list only switches adapters when it is showing the
        // label adapter or another instance.
        if (fragment.listView.getAdapter() != fragment.searchAdapter) {
            fragment.listView.setAdapter(fragment.searchAdapter);
        }

        fragment.refreshView.setEnablePullTorefresh(true);

        if (result.size() == 0) { //无数据
            if (fragment.searchAdapter.getCount() > 0) { //列表已有数据时不显示空页面
                fragment.noItemLayout.setVisibility(View.GONE);
                fragment.noInternetLayout.setVisibility(View.GONE);
            } else {
                fragment.noItemLayout.setVisibility(View.VISIBLE);
                fragment.noItemIcon.setImageResource(R.drawable.fangyangtuan_pic_empty);
                fragment.noItemTips.setText(R.string.fangyangtuan_no_item_tips);
                fragment.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice);
                fragment.noContentLayout.setVisibility(View.VISIBLE);
                fragment.noInternetLayout.setVisibility(View.GONE);
                fragment.refreshView.setEnablePullTorefresh(false);
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            }

            //控制请求页号
            if (fragment.searchPage != 1) {
                fragment.searchNoMoreData = true;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            }
        } else { //有数据
            // searchPage still holds the number of the page just loaded, since it is incremented
            // only below. Pages after the first schedule ScrollToNextRunnable 1300 ms later; the
            // first page stays at the top.
            if (fragment.searchPage != 1) {
                fragment.listView.postDelayed(new ScrollToNextRunnable(this), 1300);
            }

            fragment.noItemLayout.setVisibility(View.GONE);
            fragment.noInternetLayout.setVisibility(View.GONE);

            //控制请求页号和加载更多状态
            if (result.size() < pageSize) { //返回数据小于每页数量时，判定没有更多数据
                fragment.searchNoMoreData = true;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            } else { //返回数据大于等于每页数量时，判定还有更多数据
                fragment.searchPage++;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(true);
            }
        }

        fragment.hideLoadingDelayed();
        fragment.finishRefresh();

        fragment.requestInFlight = false;
    }

    @Override
    public void onError(String errMsg) {
        ToastUtils.showToast(errMsg);

        // The network-error layout replaces the list only when no search rows exist yet.
        if (fragment.searchAdapter.getCount() == 0) {
            fragment.noItemLayout.setVisibility(View.VISIBLE);
            fragment.noItemIcon.setImageResource(R.drawable.fangyangtuan_pic_balloom);
            fragment.noItemTips.setText(R.string.fangyangtuan_no_item_tips_networkerror);
            fragment.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_networkerror);
            fragment.noContentLayout.setVisibility(View.VISIBLE);
            fragment.noInternetLayout.setVisibility(View.GONE);
            fragment.refreshView.setEnablePullTorefresh(false);
            fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
        } else {
            fragment.noItemLayout.setVisibility(View.GONE);
        }

        fragment.hideLoadingDelayed();
        fragment.finishRefresh();

        fragment.requestInFlight = false;
    }
}
