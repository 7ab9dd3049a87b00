/*
 * Reports a failed reply request for another account, then ends the loading overlay and the footer
 * refresh.
 */
package com.altaro.fangyangtuan.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class OtherReplyErrorListener implements Response.ErrorListener {
    final ReplyOfOtherAccountFragment owner;

    OtherReplyErrorListener(ReplyOfOtherAccountFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shows the text after the first colon, so "Error:timeout" shows "timeout". With no colon,
        // indexOf gives -1 plus 1, which is 0, and the whole message is shown.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        this.owner.hideLoadingDelayed();
        this.owner.stopRefreshing();
    }
}
