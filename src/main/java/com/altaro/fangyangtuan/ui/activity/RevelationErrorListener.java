/*
 * On a Volley error in the revelation list, toasts the text after the first colon and ends the
 * pull refresh with stopRefresh(1000) when that view exists.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

class RevelationErrorListener implements com.android.volley.Response.ErrorListener {
    final RevelationListActivity activity;

    RevelationErrorListener(RevelationListActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        if (activity.refreshView != null) {
            activity.refreshView.stopRefresh(1000);
        }
    }
}
