/*
 * Volley error listener for a detail load: it hides loading, shows the error text after its first
 * colon as a toast, sets bottomLayout and rebuilds the views with initViews.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.utils.ToastUtils;

class LoadErrorListener implements com.android.volley.Response.ErrorListener {

	final NewSheepDetailActivity activity;

	LoadErrorListener(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError volleyerror) {
		activity.setLoadingVisible(false);
		// Drops the text up to and including the first ':'. With no colon, indexOf gives -1 and
		// substring(0) keeps the whole message; for example, "Error: timeout" shows " timeout".
		ToastUtils.showToast(
				volleyerror.getMessage().substring(volleyerror.getMessage().indexOf(":") + 1));
		activity.bottomLayout = true;
		activity.initViews();
	}
}
