/*
 * Volley error listener that toasts the error message, if there is one, and then hides the loading
 * indicator in every case.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareDetailErrorListener implements com.android.volley.Response.ErrorListener {
	final NewShareDetailActivity activity;

	ShareDetailErrorListener(final NewShareDetailActivity shareDetailActivity) {
		activity = shareDetailActivity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		// Show only the part after the first colon of the error message
		String message = error.getMessage();
		if (message != null) {
			// With no colon, indexOf returns -1, so the whole message is shown; "a:b" shows "b".
			ToastUtils.showToast(message.substring(message.indexOf(":") + 1));
		}
		activity.setLoadingVisible(false);
	}
}
