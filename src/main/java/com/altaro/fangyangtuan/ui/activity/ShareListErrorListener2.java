package com.altaro.fangyangtuan.ui.activity;

import com.a.a.r;
import com.a.a.w;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareListErrorListener2 implements r.a_2 {
	final ShareListActivity shareListActivity;

	ShareListErrorListener2(ShareListActivity sharelistactivity) {
		super();
		shareListActivity = sharelistactivity;
	}

	/**
	 * Shows the message after its first colon and stops the refresh animation. The loading view is
	 * left as it is.
	 */
	public void a(w volleyerror) {
		ToastUtils.showToast(volleyerror.getMessage().substring(
				1 + volleyerror.getMessage().indexOf(":")));
		if (shareListActivity.refreshView != null)
			shareListActivity.refreshView.stopRefresh(1000);
	}
}
