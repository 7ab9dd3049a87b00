/*
 * Volley error handler for the guide screen that hides loading, toasts the message text after its
 * first colon, marks the load as failed and then closes the page.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

class SheepGuideErrorListener implements com.android.volley.Response.ErrorListener {
	final SheepGuideActivity activity;

	SheepGuideErrorListener(SheepGuideActivity act) {
		activity = act;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(error.getMessage().substring((error.getMessage()).indexOf(":") + 1));
		activity.loadFailed = true;
		activity.closePage();
	}
}
