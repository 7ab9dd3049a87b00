/*
 * Volley error listener for a share reload: it shows the no-internet view, and if the adapter has
 * zero items it disables pull-to-refresh and load-more. Afterwards it hides loading, stops the
 * header refresh and clears requesting.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GridReloadErrorListener implements Response.ErrorListener {

    GridReloadErrorListener(ShareFragment shareFragment) {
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
