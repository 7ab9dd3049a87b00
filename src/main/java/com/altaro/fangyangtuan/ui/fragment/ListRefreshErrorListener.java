/*
 * Volley error listener for a refresh of the searchAdapter list: it shows the no-internet view and
 * turns off both pulls only if searchAdapter is empty. Afterwards it hides the loading view, ends
 * the header refresh and resets requesting.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ListRefreshErrorListener implements Response.ErrorListener {

    ListRefreshErrorListener(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        fragment.noInternetView.setVisibility(View.VISIBLE);
        if (fragment.searchAdapter.getCount() == 0) {
            fragment.refreshView.setEnablePullTorefresh(false);
            fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
        }
        fragment.hideLoadingLater();
        fragment.stopHeaderRefresh();
        fragment.requesting = false;
    }

    final ShareFragment fragment;
}
