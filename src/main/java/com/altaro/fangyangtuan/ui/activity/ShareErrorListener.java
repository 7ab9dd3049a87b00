package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 请求错误监听器
 */
class ShareErrorListener implements com.a.a.r.a_2 {

	ShareErrorListener(SendNewShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.a.a.w error) {
		// Clearing submitting lets the user submit again. A message without ':' is shown whole.
		activity.submitting = false;
		activity.setLoadingVisible(false);
		ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
	}

	private final SendNewShareActivity activity;

}
