/*
 * Volley error listener whose handler does nothing, so a failed request leaves the activity's
 * state and UI untouched.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class ShareDetailIgnoreErrorListener implements com.android.volley.Response.ErrorListener {
	final NewShareDetailActivity activity;

	ShareDetailIgnoreErrorListener(final NewShareDetailActivity shareDetailActivity) {
		activity = shareDetailActivity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
	}
}
