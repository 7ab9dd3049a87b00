/*
 * Resets ShareActivity after a failed replies load: it shows the error text after the first ':',
 * hides loading and stops refreshing.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareLoadErrorListener implements Response.ErrorListener {
	final ShareActivity shareActivity;

	ShareLoadErrorListener(ShareActivity shareactivity) {
		super();
		this.shareActivity = shareactivity;
	}

	public void onErrorResponse(VolleyError volleyerror) {
		ToastUtils.showToast(volleyerror.getMessage().substring(
				1 + volleyerror.getMessage().indexOf(":")));
		shareActivity.setLoadingVisible(false);
		// Load-more is enabled again only if hasMoreReplies is set, and then loadingReplies
		// returns to false.
		shareActivity.refreshView
				.setEnablePullLoadMoreDataStatus(shareActivity.hasMoreReplies);
		shareActivity.stopRefreshing();
		shareActivity.loadingReplies = false;
	}
}
