/*
 * Volley error handler for OrderDetailsActivity. It hides the loading indicator and toasts the
 * part of the error message after its first colon.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

class OrderDetailsErrorListener implements com.android.volley.Response.ErrorListener {

    final OrderDetailsActivity activity;

    OrderDetailsErrorListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.setLoadingVisible(false);
        // For example, "Error:timeout" becomes "timeout". With no colon, indexOf gives -1, so the
        // substring starts at 0 and the full message is shown.
        String msg = error.getMessage().substring(error.getMessage().indexOf(":") + 1);
        ToastUtils.showToast(msg);
    }
}
