/*
 * Reports a Volley error without leaving the screen: it toasts the error text after its first
 * colon, hides loading, and leaves loadFailed untouched.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class NewRevelationVolleyErrorToastListener implements Response.ErrorListener {

    final NewRevelationActivity activity;

    NewRevelationVolleyErrorToastListener(NewRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":")+1));
        activity.setLoadingVisible(false);
    }
}
