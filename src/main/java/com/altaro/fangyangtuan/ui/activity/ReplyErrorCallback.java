/*
 * Handles a network error on the reply screen: it toasts the error text, hides the loading view
 * and clears isSending so another reply can be sent.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

class ReplyErrorCallback implements com.android.volley.Response.ErrorListener {

    final ReplyActivity activity;

    ReplyErrorCallback(ReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Keeps the text after the first colon, or the whole message when none is present.
        String msg = error.getMessage().substring(error.getMessage().indexOf(":") + 1);
        ToastUtils.showToast(msg);
        activity.setLoadingVisible(false);
        activity.isSending = false;
    }
}
