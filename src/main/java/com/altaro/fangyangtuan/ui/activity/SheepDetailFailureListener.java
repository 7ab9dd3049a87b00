package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class SheepDetailFailureListener implements Response.ErrorListener {
	final SheepDetailActivity sheepActivity;

	SheepDetailFailureListener(SheepDetailActivity sheepdetailactivity) {
		super();
		sheepActivity = sheepdetailactivity;
	}

	public void onErrorResponse(VolleyError volleyerror) {
		sheepActivity.setLoadingVisible(false);
		ToastUtils.showToast(volleyerror.getMessage().substring(
				1 + volleyerror.getMessage().indexOf(":")));
		// loadFailed is set before closePage, as in SheepDetailCallback.onError.
		sheepActivity.loadFailed = true;
		sheepActivity.closePage();
	}
}
