/*
 * Volley error handler that hides MySheepActivity's loading indicator and toasts the error message
 * without its leading prefix.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class MySheepErrorListener implements Response.ErrorListener {
    final MySheepActivity activity;

    MySheepErrorListener(MySheepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.setLoadingVisible(false);
        String message = volleyError.getMessage();
        if (message != null) {
            // Keeps the text after the first colon, so "Err:timeout" shows "timeout". With no
            // colon, indexOf gives -1 and substring(0) keeps the whole message.
            ToastUtils.showToast(message.substring(message.indexOf(":") + 1));
        }
    }
}
