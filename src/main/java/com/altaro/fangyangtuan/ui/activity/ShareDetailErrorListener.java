/*
 * Volley error handler for the share detail load. It hides the loading view, toasts the error
 * text, marks loadFailed and leaves through exitPage.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareDetailErrorListener implements Response.ErrorListener {

	final NewShareDetailActivity activity;

	ShareDetailErrorListener(NewShareDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.setLoadingVisible(false);
		// Only the text after the first colon is shown, e.g. "Error:timeout" gives "timeout"; with
		// no colon, indexOf returns -1 and the whole message is kept.
		ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
		activity.loadFailed = true;
		activity.exitPage();
	}
}
