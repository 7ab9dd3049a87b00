/*
 * Volley error listener for failures the page survives: it toasts the error text after its first
 * colon and hides loading, leaving the activity open.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.utils.ToastUtils;

class ErrorToastListener2 implements com.android.volley.Response.ErrorListener {

	final NewSheepGuideActivity activity;
	
	ErrorToastListener2(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
		activity.setLoadingVisible(false);
	}

}
