/*
 * A Volley error listener for the sheep detail screen whose handler does nothing, so a failed
 * request shows no message and changes no state.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoOpErrorListener2 implements Response.ErrorListener {
	final SheepDetailActivity sheepActivity;

	NoOpErrorListener2(SheepDetailActivity sheepdetailactivity) {
		super();
		sheepActivity = sheepdetailactivity;
	}

	public void onErrorResponse(VolleyError volleyerror) {
	}
}
