/*
 * Handles a failed share-list request for OtherAccountShareFragment. It shows the text after the
 * first colon as a toast, schedules the loading layout to hide and stops the refresh.
 */
package com.altaro.fangyangtuan.ui.fragment;

import com.altaro.fangyangtuan.utils.ToastUtils;

class OtherAccountErrorListener implements com.android.volley.Response.ErrorListener {
    final OtherAccountShareFragment fragment;

    OtherAccountErrorListener(OtherAccountShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        String errorMsg = volleyError.getMessage().substring(volleyError.getMessage().indexOf(":") + 1);
        ToastUtils.showToast(errorMsg);
        fragment.hideLoading();
        fragment.stopRefreshing();
    }
}
