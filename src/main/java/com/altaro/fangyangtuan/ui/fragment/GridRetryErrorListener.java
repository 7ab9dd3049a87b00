/*
 * Volley error listener for a share retry that shows the no-internet view and, with an empty
 * adapter, switches off both pull gestures. In every case it then hides loading, ends the header
 * refresh and clears requesting.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GridRetryErrorListener implements Response.ErrorListener {

    GridRetryErrorListener(ShareFragment shareFragment) {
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
