/*
 * Volley error listener that ends the page on failure: it hides loading, toasts the error, sets
 * loadFailed and calls exitPage.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.utils.ToastUtils;

class ErrorToastListener implements com.android.volley.Response.ErrorListener {

	final NewSheepGuideActivity activity;
	
	ErrorToastListener(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public void onErrorResponse(com.android.volley.VolleyError err) {
		activity.setLoadingVisible(false);
		// Only the text after the first colon is shown, so "Error:Not found" becomes "Not found";
		// with no colon, indexOf gives -1 and the whole message stays.
		ToastUtils.showToast(err.getMessage().substring(err.getMessage().indexOf(":") + 1));
		activity.loadFailed = true;
		activity.exitPage();
	}

}
