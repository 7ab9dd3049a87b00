/*
 * Volley error handler for the sheep detail screen: it hides loading, toasts the error text and
 * marks the load as failed.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

class SheepDetailErrorListener3 implements com.android.volley.Response.ErrorListener {
	final SheepDetailActivity activity;

	SheepDetailErrorListener3(SheepDetailActivity act) {
		activity = act;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		activity.setLoadingVisible(false);
		// Only the text after the first colon is shown; with no colon indexOf gives -1, so the
		// whole message appears.
		ToastUtils.showToast(error.getMessage().substring((error.getMessage()).indexOf(":") + 1));
		activity.loadFailed = true;
	}
}
