/*
 * Volley error handler for the search-result screen that ignores every failure, so a failed
 * request leaves the screen as it was.
 */
package com.altaro.fangyangtuan.ui.activity;

/**
 * 空错误监听器
 */
class EmptyErrorListener implements com.android.volley.Response.ErrorListener {

	EmptyErrorListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
	}

	private final SearchResultActivity activity;

}
