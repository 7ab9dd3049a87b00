/*
 * When a load-more request fails, hides loading and toasts the message after its first colon. It
 * also stops the refresh animation and clears the activity's requesting flag.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * Error listener for loading more
 */
class NoShareErrorListener2 implements com.android.volley.Response.ErrorListener {

    final NoShareActivity activity;

    NoShareErrorListener2(final NoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        activity.stopRefreshing();
        activity.requesting = false;
    }

}
