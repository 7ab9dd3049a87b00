/*
 * Handles a failed Volley request by toasting the part of the error message after the first colon
 * and hiding the loading view. The page stays open.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareDetailErrorListener3 implements Response.ErrorListener {
    final ThirdShareDetailActivity activity;

    ShareDetailErrorListener3(ThirdShareDetailActivity thirdsharedetailactivity) {
        activity = thirdsharedetailactivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With no colon, indexOf gives -1, so the whole message is shown. "X: timeout" yields "
        // timeout", with its leading space kept.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        activity.setLoadingVisible(false);
    }
}
