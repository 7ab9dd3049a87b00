/*
 * Volley error listener that drops request errors: nothing is shown and no activity state changes.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// 忽略请求错误
class SheepNoopErrorListener implements Response.ErrorListener {

	final NewSheepDetailActivity activity;

	SheepNoopErrorListener(NewSheepDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {

	}
}
