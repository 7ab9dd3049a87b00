/*
 * When a load request fails, hides the loading view, toasts the message after its first colon,
 * sets loadFailed and leaves the page through exitPage.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.utils.ToastUtils;

class RevelationLoadErrorListener implements com.android.volley.Response.ErrorListener {
    final RevelationActivity activity;

    RevelationLoadErrorListener(RevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        activity.setLoadingVisible(false);
        // With no colon, indexOf gives -1, so the whole message is shown.
        ToastUtils.showToast(volleyError.getMessage().substring(volleyError.getMessage().indexOf(":") + 1));
        activity.loadFailed = true;
        activity.exitPage();
    }
}
