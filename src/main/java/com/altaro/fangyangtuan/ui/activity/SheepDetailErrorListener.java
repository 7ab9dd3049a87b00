/*
 * Volley error handler for the sheep detail request. It hides the loading view, toasts the error
 * text, sets dataLoadFailed and calls goBack.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class SheepDetailErrorListener implements Response.ErrorListener {

	final NewSheepDetailActivity activity;

	SheepDetailErrorListener(NewSheepDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.setLoadingVisible(false);
		// Only the text after the first colon is shown, e.g. "Error:timeout" becomes "timeout".
		ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
		activity.dataLoadFailed = true;
		activity.goBack();
	}
}
