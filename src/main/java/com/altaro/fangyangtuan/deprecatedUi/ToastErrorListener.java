/*
 * Volley error listener that shows the error text after its first colon as a toast and then hides
 * loading; it changes no other activity state.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.utils.ToastUtils;

class ToastErrorListener implements com.android.volley.Response.ErrorListener {

	final NewSheepDetailActivity activity;

	ToastErrorListener(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError volleyerror) {
		// When the message has no ':', indexOf returns -1 and the whole message is shown.
		ToastUtils.showToast(volleyerror
				.getMessage()
				.substring(volleyerror.getMessage().indexOf(":") + 1));
		activity.setLoadingVisible(false);
	}
}
