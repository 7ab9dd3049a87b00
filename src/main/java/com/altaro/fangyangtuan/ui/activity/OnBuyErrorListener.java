package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class OnBuyErrorListener implements Response.ErrorListener {
	final SheepDetailsActivity sheepActivity;

	OnBuyErrorListener(SheepDetailsActivity sheepdetailactivity) {
		super();
		sheepActivity = sheepdetailactivity;
	}

	/**
	 * Shows the message after its first colon. Unlike OnDetailErrorListener, the page stays
	 * open.
	 */
	public void onErrorResponse(VolleyError volleyerror) {
		ToastUtils.showToast(volleyerror.getMessage().substring(
				1 + volleyerror.getMessage().indexOf(":")));
		sheepActivity.setLoadingVisible(false);
	}
}
