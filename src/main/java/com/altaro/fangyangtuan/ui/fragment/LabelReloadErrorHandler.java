/*
 * Handles a failed Volley reload of the label list. It shows the no-internet layout and turns off
 * both pull gestures when the label adapter is empty. It then ends loading and refresh and clears
 * requestInFlight.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

/**
 * 请求错误处理
 */
class LabelReloadErrorHandler implements com.android.volley.Response.ErrorListener {

    final LabelFragment fragment;

    LabelReloadErrorHandler(LabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.noInternetLayout.setVisibility(View.VISIBLE);
        if (fragment.labelAdapter.getCount() == 0) {
            fragment.refreshView.setEnablePullTorefresh(false);
            fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
        }

        fragment.hideLoadingDelayed();
        fragment.finishRefresh();

        fragment.requestInFlight = false;
    }
}
