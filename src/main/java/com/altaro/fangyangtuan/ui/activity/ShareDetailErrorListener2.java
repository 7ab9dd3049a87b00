package com.altaro.fangyangtuan.ui.activity;

import com.a.a.r;
import com.a.a.w;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareDetailErrorListener2 implements r.a_2 {
	final ShareActivity shareActivity;

	ShareDetailErrorListener2(ShareActivity shareactivity) {
		super();
		this.shareActivity = shareactivity;
	}

	/**
	 * Shows the message after its first colon, or all of it if there is no colon, then closes the
	 * page.
	 */
	public void a(w volleyerror) {
		ToastUtils.showToast(volleyerror.getMessage().substring(
				1 + volleyerror.getMessage().indexOf(":")));
		shareActivity.finish();
		shareActivity.setLoadingVisible(false);
	}
}
