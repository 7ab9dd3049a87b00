/*
 * Volley error listener that ends loading on NewSheepGuideActivity, shows the error text and
 * leaves the page with loadFailed set.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

class GuideErrorListener implements com.android.volley.Response.ErrorListener {

    final NewSheepGuideActivity activity;

    GuideErrorListener(NewSheepGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.setLoadingVisible(false);
        // show only the text after the first ':'
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        // loadFailed is set before exitPage.
        activity.loadFailed = true;
        activity.exitPage();
    }
}
