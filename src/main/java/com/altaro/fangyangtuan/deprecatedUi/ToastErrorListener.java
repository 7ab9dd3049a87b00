package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.utils.ToastUtils;

class ToastErrorListener implements com.a.a.r.a_2 {

	final NewSheepDetailActivity activity;

	ToastErrorListener(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public void a(com.a.a.w volleyerror) {
		// Shows the text after the first colon. With no colon, indexOf gives -1, so the whole
		// message shows.
		ToastUtils.showToast(volleyerror
				.getMessage()
				.substring(volleyerror.getMessage().indexOf(":") + 1));
		activity.setLoadingVisible(false);
	}
}
