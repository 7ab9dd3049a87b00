/*
 * Handles a failed Volley request for the search list. It shows the no-internet layout and turns
 * off both pull gestures when the search adapter is empty. It then ends loading and refresh and
 * clears requestInFlight.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

/**
 * 请求错误处理
 */
class SearchPageErrorHandler implements com.android.volley.Response.ErrorListener {

    final LabelFragment fragment;

    SearchPageErrorHandler(LabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.noInternetLayout.setVisibility(View.VISIBLE);

        if (fragment.searchAdapter.getCount() == 0) {
            fragment.refreshView.setEnablePullTorefresh(false);
            fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
        }

        fragment.hideLoadingDelayed();
        fragment.finishRefresh();

        fragment.requestInFlight = false;
    }
}
