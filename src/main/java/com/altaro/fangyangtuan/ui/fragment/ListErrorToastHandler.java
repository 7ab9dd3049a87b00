/*
 * Reports a Volley error with a toast and the no-internet layout, leaving loading state untouched.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 简单的错误处理
 */
class ListErrorToastHandler implements com.android.volley.Response.ErrorListener {

    final LabelFragment fragment;

    ListErrorToastHandler(LabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        String message = error.getMessage();
        if (message != null) {
            // Shows the text after the first colon; with no colon, indexOf returns -1 and the
            // whole message is shown.
            ToastUtils.showToast(message.substring(message.indexOf(":") + 1));
        }
        fragment.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
