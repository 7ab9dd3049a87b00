/*
 * Handles the result of the article load for NewSheepGuideActivity: a fetched Article is stored in
 * detail before bindDetail runs, while a failure hides loading, toasts the message, sets
 * loadFailed and leaves the page.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.callback.LocationCallback;
import com.altaro.fangyangtuan.model.Article;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ActivityDataCallback extends LocationCallback {

	final NewSheepGuideActivity activity;
	
	ActivityDataCallback(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public void onSuccess(Article object, String flag) {
		activity.detail = object;
		activity.bindDetail();
		activity.setLoadingVisible(false);
	}

	@Override
	public void onError(String error) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(error);
		activity.loadFailed = true;
		activity.exitPage();
	}

}
