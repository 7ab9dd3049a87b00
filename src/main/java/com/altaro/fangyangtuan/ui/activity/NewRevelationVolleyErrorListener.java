/*
 * Ends NewRevelationActivity after a failed Volley request: it hides loading, toasts the error
 * text, sets loadFailed and calls goBack.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class NewRevelationVolleyErrorListener implements Response.ErrorListener {

    final NewRevelationActivity activity;

    NewRevelationVolleyErrorListener(NewRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.setLoadingVisible(false);
        // Only the text after the first colon is shown, so "Error: timeout" gives " timeout". With
        // no colon, indexOf returns -1 and the whole message is shown.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        activity.loadFailed = true;
        activity.goBack();
    }
}
