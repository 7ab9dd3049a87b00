/*
 * On success it stores the JSON object in activity.shareJson, passes it to shareSheep and then
 * hides the loading view. On error it toasts the message and hides the loading view, and the
 * screen stays open.
 */
package com.altaro.fangyangtuan.ui.activity;

import org.json.JSONObject;

import com.altaro.fangyangtuan.callback.JsonObjectCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

// 回调
class SheepDetailLoadCallback extends JsonObjectCallback {

	final NewSheepDetailActivity activity;

	SheepDetailLoadCallback(NewSheepDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(JSONObject object, String result) {
		activity.shareJson = object;
		activity.shareSheep(object);
		activity.setLoadingVisible(false);
	}

	@Override
	public void onError(String message) {
		ToastUtils.showToast(message);
		activity.setLoadingVisible(false);
	}
}
