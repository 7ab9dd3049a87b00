/*
 * A Volley error handler that shows the message text after its first ':', or all of it if there is
 * no colon. It then finishes ShareActivity and hides its loading view.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareDetailErrorListener2 implements Response.ErrorListener {
	final ShareActivity shareActivity;

	ShareDetailErrorListener2(ShareActivity shareactivity) {
		super();
		this.shareActivity = shareactivity;
	}

	public void onErrorResponse(VolleyError volleyerror) {
		ToastUtils.showToast(volleyerror.getMessage().substring(
				1 + volleyerror.getMessage().indexOf(":")));
		shareActivity.finish();
		shareActivity.setLoadingVisible(false);
	}
}
