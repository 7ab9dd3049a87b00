/*
 * On a failed refresh, toasts the message after the first colon and hides loading. It restores
 * pull-to-load-more to the activity's loadMoreEnabled setting, stops the refresh animation and
 * clears requesting.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * Error listener for refreshing the reply list
 */
class RefreshErrorListener implements com.android.volley.Response.ErrorListener {

    final NoShareActivity activity;

    RefreshErrorListener(final NoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        ToastUtils.showToast(error.getMessage().substring(error
                .getMessage().indexOf(":") + 1));
        activity.setLoadingVisible(false);
        // Pull-to-load-more is set back to the saved flag, so a failed refresh does not leave it
        // in whatever state it had during the request.
        activity.refreshView
                .setEnablePullLoadMoreDataStatus(activity.loadMoreEnabled);
        activity.stopRefreshing();
        activity.requesting = false;
    }

}
