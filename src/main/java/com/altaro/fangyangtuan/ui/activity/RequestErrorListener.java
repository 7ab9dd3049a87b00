/*
 * Volley error listener for NewSheepDetailActivity that hides loading, shows the error text and
 * sets dataLoadFailed while leaving the page open.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

class RequestErrorListener implements com.android.volley.Response.ErrorListener {

    final NewSheepDetailActivity activity;

    RequestErrorListener(NewSheepDetailActivity currentActivity) {
        activity = currentActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.setLoadingVisible(false);
        // show only the text after the first ':'
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        // Unlike DetailResponseCallback.onError, goBack is not called here.
        activity.dataLoadFailed = true;
    }
}
