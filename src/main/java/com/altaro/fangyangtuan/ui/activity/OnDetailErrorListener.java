/*
 * Volley error listener for SheepDetailsActivity's detail request: it hides the loading view,
 * toasts the error, flags the load as failed and finishes the screen.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class OnDetailErrorListener implements Response.ErrorListener {
	final SheepDetailsActivity sheepActivity;

	OnDetailErrorListener(SheepDetailsActivity sheepdetailactivity) {
		super();
		sheepActivity = sheepdetailactivity;
	}

	public void onErrorResponse(VolleyError volleyerror) {
		sheepActivity.setLoadingVisible(false);
		// The toast shows the text after the first colon; with no colon, indexOf gives -1, so
		// substring(0) keeps the whole message.
		ToastUtils.showToast(volleyerror.getMessage().substring(
				1 + volleyerror.getMessage().indexOf(":")));
		// loadFailed is set before finishAfterError, as in OnDetailSuccessListener.onError.
		sheepActivity.loadFailed = true;
		sheepActivity.finishAfterError();
	}
}
