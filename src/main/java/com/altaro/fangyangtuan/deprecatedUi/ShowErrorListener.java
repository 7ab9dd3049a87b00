/*
 * Volley error listener that hides loading, shows the error text after its first colon as a toast
 * and sets bottomLayout. Unlike LoadErrorListener, it does not call initViews.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.utils.ToastUtils;

class ShowErrorListener implements com.android.volley.Response.ErrorListener {

	final NewSheepDetailActivity activity;

	ShowErrorListener(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError volleyerror) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(
				volleyerror.getMessage().substring(
						volleyerror.getMessage().indexOf(":") + 1));
		activity.bottomLayout = true;
	}
}
