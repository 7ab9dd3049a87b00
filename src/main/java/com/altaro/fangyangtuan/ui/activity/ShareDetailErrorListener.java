package com.altaro.fangyangtuan.ui.activity;

import com.a.a.r;
import com.a.a.w;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareDetailErrorListener implements r.a_2 {

	final NewShareDetailActivity activity;

	ShareDetailErrorListener(NewShareDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void a(w error) {
		activity.setLoadingVisible(false);
		// Shows the text after the first colon. With no colon, indexOf gives -1 and the whole
		// message is shown.
		ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
		activity.loadFailed = true;
		// Sets loadFailed before leaving the page.
		activity.exitPage();
	}
}
