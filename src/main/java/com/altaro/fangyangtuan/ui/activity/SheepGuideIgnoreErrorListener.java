/*
 * Volley error handler for the guide screen that discards the error, leaving the loading state and
 * the page unchanged.
 */
package com.altaro.fangyangtuan.ui.activity;

class SheepGuideIgnoreErrorListener implements com.android.volley.Response.ErrorListener {
	final SheepGuideActivity activity;

	SheepGuideIgnoreErrorListener(SheepGuideActivity act) {
		activity = act;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		;
	}
}
