/*
 * Volley error listener that makes the no-internet view visible and turns off both pulls only when
 * the share adapter is empty. It then hides the loading view, stops the header refresh and resets
 * requesting to false.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GridRefreshErrorListener implements Response.ErrorListener {

    GridRefreshErrorListener(ShareFragment shareFragment) {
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
