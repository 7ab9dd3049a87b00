/*
 * Volley error listener for LabelFragment's recommend and label requests: it shows the offline
 * banner, locks pulling when the chosen list is empty, ends the loading and refresh views and
 * clears requestInFlight.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

/**
 * 请求错误处理
 */
class FirstSearchPageErrorHandler implements com.android.volley.Response.ErrorListener {

    final LabelFragment fragment;

    final boolean isRecommend; //是否为推荐

    FirstSearchPageErrorHandler(LabelFragment fragment, boolean isRecommend) {
        this.fragment = fragment;
        this.isRecommend = isRecommend;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The offline banner shows whichever list failed.
        fragment.noInternetLayout.setVisibility(View.VISIBLE);

        // isRecommend picks the adapter to test, so only an empty requested list turns pulling
        // off.
        if (isRecommend) {
            // For example, a recommend failure with 5 rows already in searchAdapter leaves pulling
            // on, while with 0 rows both pull directions are turned off.
            if (fragment.searchAdapter.getCount() == 0) {
                fragment.refreshView.setEnablePullTorefresh(false);
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            }
        } else {
            if (fragment.labelAdapter.getCount() == 0) {
                fragment.refreshView.setEnablePullTorefresh(false);
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            }
        }

        fragment.hideLoadingDelayed();
        fragment.finishRefresh();

        // requestInFlight returns to false only after the banner and refresh views are settled.
        fragment.requestInFlight = false;
    }
}
