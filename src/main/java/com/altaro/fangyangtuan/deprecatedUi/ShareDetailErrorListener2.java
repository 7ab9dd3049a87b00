/*
 * Handles a failed share detail request: hides loading, shows the error text, marks the load as
 * failed and leaves the page.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareDetailErrorListener2 implements com.android.volley.Response.ErrorListener {

	final NewShareDetailActivity activity;

	ShareDetailErrorListener2(NewShareDetailActivity a) {
		activity = a;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		activity.setLoadingVisible(false);
		// Show only the part of the message after the first colon
		ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
		activity.isDataLoadFailed = true;
		activity.exitPage();
	}
}
