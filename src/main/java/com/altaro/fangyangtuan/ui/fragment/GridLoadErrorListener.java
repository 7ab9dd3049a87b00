/*
 * Volley error listener for a share request that shows the no-internet view and, only if the
 * adapter holds no shares, disables pull-to-refresh and load-more. It then hides loading, stops
 * the header refresh and clears requesting so another request may start.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GridLoadErrorListener implements Response.ErrorListener {

    GridLoadErrorListener(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        fragment.noInternetView.setVisibility(View.VISIBLE);
        if (fragment.adapter.getCount() == 0) {
            fragment.refreshView.setEnablePullTorefresh(false);
            fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
        }
        fragment.hideLoadingLater();
        fragment.stopHeaderRefresh();
        fragment.requesting = false;
    }

    final ShareFragment fragment;
}
