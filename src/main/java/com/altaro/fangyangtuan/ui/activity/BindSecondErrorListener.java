/*
 * Handles a Volley network failure for BindSecondActivity by hiding loading, toasting the error
 * text when there is one, and closing the screen.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

class BindSecondErrorListener implements com.android.volley.Response.ErrorListener {
	final BindSecondActivity activity;

	BindSecondErrorListener(BindSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		activity.setLoadingVisible(false);
		String message = error.getMessage();
		// 错误可能不带描述信息
		if (message != null) {
			// Keeps the text after the first colon. With no colon, indexOf gives -1, so the whole
			// message is shown; "java.io.IOException: timeout" shows " timeout".
			ToastUtils.showToast(message.substring(
					message.indexOf(":") + 1));
		}
		activity.finish();
	}
}
