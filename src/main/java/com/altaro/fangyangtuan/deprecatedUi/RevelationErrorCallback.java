/*
 * Handles a failed Volley request by toasting its message minus everything up to the first colon,
 * then hiding the loading view.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.utils.ToastUtils;

class RevelationErrorCallback implements com.android.volley.Response.ErrorListener {
    final RevelationActivity activity;

    RevelationErrorCallback(RevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // With no colon, indexOf gives -1, so +1 gives 0 and the whole message is shown.
        ToastUtils.showToast(volleyError.getMessage().substring(volleyError.getMessage().indexOf(":") + 1));
        activity.setLoadingVisible(false);
    }
}
