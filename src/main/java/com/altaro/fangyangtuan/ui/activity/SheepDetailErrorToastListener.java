package com.altaro.fangyangtuan.ui.activity;

import com.a.a.r;
import com.a.a.w;
import com.altaro.fangyangtuan.utils.ToastUtils;

// 加载失败
class SheepDetailErrorToastListener implements r.a_2 {

	final NewSheepDetailActivity activity;

	SheepDetailErrorToastListener(NewSheepDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void a(w error) {
		// Shows the text after the first colon. Unlike SheepDetailErrorListener, the page is not
		// closed.
		ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
		activity.setLoadingVisible(false);
	}
}
