/*
 * Shows a failed reply-list request's message after its first colon, or the whole message when it
 * has no colon. Then it stops the footer refresh after one second.
 */
package com.altaro.fangyangtuan.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ReplyListErrorListener implements Response.ErrorListener {
    final ReplyListFragment owner;

    ReplyListErrorListener(ReplyListFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        if (this.owner.refreshView != null) {
            this.owner.refreshView.stopRefresh(1000);
        }
    }

}
