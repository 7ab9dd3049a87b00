/*
 * Volley error handler for the reply-list request. It toasts the text after the first colon of the
 * error message, stops the refresh, and clears loadingReplies so the list can be requested again.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 评论列表请求的错误回调
 */
class ShareListErrorListener implements com.android.volley.Response.ErrorListener {

	ShareListErrorListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
		activity.stopRefreshing();
		activity.loadingReplies = false;
	}

	private final ShareActivity activity;

}
