/*
 * Volley error handler for posting an evaluation: it hides the loading indicator and toasts the
 * error text.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 发布评价请求错误的回调
 */
class EvaluationErrorListener implements com.android.volley.Response.ErrorListener {

	EvaluationErrorListener(SendEvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		activity.setLoadingVisible(false);
		// Only the text after the first colon is shown. For example, "X: timeout" gives "
		// timeout"; a message with no colon is shown whole because indexOf returns -1.
		ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
	}

	private final SendEvaluationActivity activity;

}
