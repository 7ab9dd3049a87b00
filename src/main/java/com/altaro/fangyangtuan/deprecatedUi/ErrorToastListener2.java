package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * Toasts the text after the first colon and hides loading. The page stays open, unlike
 * ErrorToastListener.
 */
class ErrorToastListener2 implements com.a.a.r.a_2 {

	final NewSheepGuideActivity activity;
	
	ErrorToastListener2(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public void a(com.a.a.w error) {
		ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
		activity.setLoadingVisible(false);
	}

}
