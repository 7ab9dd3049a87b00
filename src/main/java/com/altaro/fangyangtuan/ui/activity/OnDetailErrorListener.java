package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class OnDetailErrorListener implements Response.ErrorListener {

	final SheepDetailsActivity activity;

	OnDetailErrorListener(SheepDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.setLoadingVisible(false);
		// Shows the text after the first colon, or the whole message if there is none.
		ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
		activity.loadFailed = true;
		activity.finishAfterError();
	}
}
