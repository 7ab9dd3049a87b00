/*
 * Volley error listener for ConfirmAppealActivity: it hides the loading indicator and toasts the
 * error message without its leading prefix.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class AppealVolleyErrorListener implements Response.ErrorListener {
	final ConfirmAppealActivity activity;
	
	AppealVolleyErrorListener(ConfirmAppealActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.setLoadingVisible(false);
		String errMsg = error.getMessage();
		// Drops everything up to and including the first ':'. "Error:bad" gives "bad"; a message
		// with no colon is kept whole, because indexOf returns -1.
		errMsg = errMsg.substring(errMsg.indexOf(":") + 1);
		ToastUtils.showToast(errMsg);
	}

}
