/*
 * Volley error listener for NewSheepGuideActivity that only shows the error text and hides
 * loading; loadFailed is left as it is and the page stays open.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

class ToastErrorListener implements com.android.volley.Response.ErrorListener {

    final NewSheepGuideActivity activity;

    ToastErrorListener(NewSheepGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // show only the text after the first ':'
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        activity.setLoadingVisible(false);
    }
}
