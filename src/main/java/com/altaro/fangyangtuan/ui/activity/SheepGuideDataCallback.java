/*
 * Receives the guide article for the guide screen. On success it stores the article, calls
 * onViewReady and then hides loading; on error it hides loading, toasts the message, flags the
 * failure and closes the page.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.LocationCallback;
import com.altaro.fangyangtuan.model.Article;
import com.altaro.fangyangtuan.utils.ToastUtils;

class SheepGuideDataCallback extends LocationCallback {
	final SheepGuideActivity activity;

	SheepGuideDataCallback(SheepGuideActivity act) {
		activity = act;
	}

	@Override
	public void onSuccess(Article article, String msg) {
		activity.guide = article;
		activity.onViewReady();
		activity.setLoadingVisible(false);
	}

	@Override
	public void onError(String msg) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(msg);
		activity.loadFailed = true;
		activity.closePage();
	}
}
