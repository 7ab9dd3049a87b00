/*
 * On a Volley error in the reply list screen, toasts the message, hides loading, and clears the
 * content input and its keyboard.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ReplyListErrorListener implements com.android.volley.Response.ErrorListener {
    final ReplyListActivity activity;

    ReplyListErrorListener(ReplyListActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Only the text after the first colon is shown; with no colon, -1 + 1 = 0 keeps all of it.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        activity.setLoadingVisible(false);
        activity.contentEditText.setText("");
        PublicFunction.hideKeyboard(activity.contentEditText);
    }
}
