/*
 * Volley error handler for the share detail screen that ignores errors, leaving loading state and
 * messages unchanged.
 */
package com.altaro.fangyangtuan.ui.activity;

class ThirdShareEmptyErrorListener implements com.android.volley.Response.ErrorListener {
	final ThirdShareDetailActivity activity;

	ThirdShareEmptyErrorListener(ThirdShareDetailActivity act) {
		activity = act;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		;
	}
}
