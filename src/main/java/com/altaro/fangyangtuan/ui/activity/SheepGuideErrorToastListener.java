/*
 * Volley error handler for the guide screen that toasts the message text after its first colon and
 * hides loading, without flagging failure or closing the page.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

class SheepGuideErrorToastListener implements com.android.volley.Response.ErrorListener {
	final SheepGuideActivity activity;

	SheepGuideErrorToastListener(SheepGuideActivity act) {
		activity = act;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		ToastUtils.showToast(error.getMessage().substring((error.getMessage()).indexOf(":") + 1));
		activity.setLoadingVisible(false);
	}
}
