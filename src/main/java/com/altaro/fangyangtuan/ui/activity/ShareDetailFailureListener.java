/*
 * Handles a failed Volley request for the detail screen by hiding the loading view and toasting
 * the error. It then sets hasLoadError and closes the page.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareDetailFailureListener implements Response.ErrorListener {

	final ThirdShareDetailActivity activity;
	
	ShareDetailFailureListener(ThirdShareDetailActivity thirdsharedetailactivity) {
        activity = thirdsharedetailactivity;
    }

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.setLoadingVisible(false);
        // Keeps the text after the first colon; with no colon, the whole message is shown.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        // Set before closePage, so the flag already holds when closePage runs.
        activity.hasLoadError = true;
        activity.closePage();
	}

}
