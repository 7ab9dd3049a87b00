package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * Network error of a comment page: shows the text after the first colon, and the retry panel
 * while no comment is shown.
 */
class CommentErrorCallback implements com.android.volley.Response.ErrorListener {
    final AllCommentActivity activity;

    CommentErrorCallback(AllCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        String message = error.getMessage();
        if (message != null) {
            ToastUtils.showToast(message.substring(message.indexOf(":") + 1));
        }
        activity.requesting = false;
        if (activity.commentAdapter.getItemCount() == 0) {
            activity.noItemLayout.setVisibility(View.VISIBLE);
        }
        activity.delayLoadMore();
        activity.stopRefresh();
    }
}
