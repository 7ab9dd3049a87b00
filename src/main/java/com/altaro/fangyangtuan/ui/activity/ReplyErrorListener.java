/*
 * On a Volley error in the reply screen, toasts the message, hides the loading view, clears the
 * input and hides its keyboard.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ReplyErrorListener implements com.android.volley.Response.ErrorListener {
    final ReplyActivity activity;

    ReplyErrorListener(ReplyActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Only the text after the first colon is shown, so "Error:timeout" shows "timeout"; with
        // no colon, indexOf gives -1 and the whole message is shown.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        activity.setLoadingVisible(false);
        activity.contentInput.setText("");
        PublicFunction.hideKeyboard(activity.contentInput);
    }
}
