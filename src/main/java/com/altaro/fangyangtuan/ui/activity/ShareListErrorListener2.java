/*
 * On a failed share list request, shows the error text after its first ':' and, if a refresh view
 * exists, ends its refreshing state with stopRefresh(1000).
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareListErrorListener2 implements Response.ErrorListener {
	final ShareListActivity shareListActivity;

	ShareListErrorListener2(ShareListActivity sharelistactivity) {
		super();
		shareListActivity = sharelistactivity;
	}

	public void onErrorResponse(VolleyError volleyerror) {
		ToastUtils.showToast(volleyerror.getMessage().substring(
				1 + volleyerror.getMessage().indexOf(":")));
		if (shareListActivity.refreshView != null)
			shareListActivity.refreshView.stopRefresh(1000);
	}
}
