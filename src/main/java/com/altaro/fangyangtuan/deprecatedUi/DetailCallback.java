/*
 * Receives the share payload as JSON, caches it in the activity's shareJson and passes it to share
 * before hiding the loading view; on error it toasts the message and only hides loading.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import org.json.JSONObject;

import com.altaro.fangyangtuan.callback.JsonObjectCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class DetailCallback extends JsonObjectCallback {

	final NewSheepGuideActivity activity;
	
	DetailCallback(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public void onSuccess(JSONObject json, String flag) {
		activity.shareJson = json;
		activity.share(json);
		activity.setLoadingVisible(false);
	}

	@Override
	public void onError(String error) {
		ToastUtils.showToast(error);
		activity.setLoadingVisible(false);
	}
}
