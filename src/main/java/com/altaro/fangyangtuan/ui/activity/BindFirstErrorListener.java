package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class BindFirstErrorListener implements Response.ErrorListener {
    final BindFirstActivity activity;

    BindFirstErrorListener(BindFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.setLoadingVisible(false);
        // A message like "X: failed" shows " failed". The space after the colon is kept.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
    }
}
