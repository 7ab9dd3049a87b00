/*
 * Volley error listener that takes no action on failure, so the request's error is dropped without
 * any feedback.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class EmptyErrorListener implements com.android.volley.Response.ErrorListener {

	final NewSheepGuideActivity activity;
	
	EmptyErrorListener(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {

	}

}
