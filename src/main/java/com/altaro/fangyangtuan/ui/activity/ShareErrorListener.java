/*
 * Volley error handler for publishing a share. It clears submitting so another submit can start,
 * hides loading, and toasts the text after the first colon of the error message.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 请求错误监听器
 */
class ShareErrorListener implements com.android.volley.Response.ErrorListener {

	ShareErrorListener(SendNewShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		activity.submitting = false;
		activity.setLoadingVisible(false);
		ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
	}

	private final SendNewShareActivity activity;

}
