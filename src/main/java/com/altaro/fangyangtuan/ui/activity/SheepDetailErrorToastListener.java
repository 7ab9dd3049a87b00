/*
 * Volley error handler that only toasts the text after the first colon and hides the loading view.
 * Unlike SheepDetailErrorListener, it neither sets dataLoadFailed nor leaves the screen.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

// 加载失败
class SheepDetailErrorToastListener implements Response.ErrorListener {

	final NewSheepDetailActivity activity;

	SheepDetailErrorToastListener(NewSheepDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
		activity.setLoadingVisible(false);
	}
}
