/*
 * Handles a JSON detail reply: the object is kept on activity.allowSwipe, passed to
 * NewSheepDetailActivity.applyDetail, and the loading indicator is hidden. On error, the message
 * is shown as a toast and loading is hidden.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import org.json.JSONObject;

import com.altaro.fangyangtuan.callback.JsonObjectCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class JsonLoadCallback extends JsonObjectCallback {

	final NewSheepDetailActivity activity;

	JsonLoadCallback(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public void onSuccess(JSONObject jsonobject, String message) {
		// Assigned before applyDetail runs, so the activity already holds the same object during
		// that call.
		activity.allowSwipe = jsonobject;
		NewSheepDetailActivity.applyDetail(activity, jsonobject);
		activity.setLoadingVisible(false);
	}

	@Override
	public void onError(String message) {
		ToastUtils.showToast(message);
		activity.setLoadingVisible(false);
	}
}
