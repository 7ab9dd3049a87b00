/*
 * Volley error listener whose onErrorResponse is empty, so a failed request shows nothing and the
 * activity is left unchanged.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class FavouriteErrorListener implements com.android.volley.Response.ErrorListener {

	final NewSheepDetailActivity activity;

	FavouriteErrorListener(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
	}
}
