/*
 * Receives share content for the share detail screen, stores it on the activity as shareJson and
 * then shares it. A null media shares to all platforms; otherwise it goes to that one platform.
 * Loading is hidden on success and on error.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.JsonObjectCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

class ThirdShareShareCallback extends JsonObjectCallback {
	final ThirdShareDetailActivity activity;
	final SHARE_MEDIA media;

	ThirdShareShareCallback(ThirdShareDetailActivity act, SHARE_MEDIA share_media) {
		activity = act;
		media = share_media;
	}

	@Override
	public void onSuccess(JSONObject json, String msg) {
		activity.shareJson = json;

		if (media == null) {
			activity.shareToAll(json);
		} else {
			activity.shareToPlatform(json, media);
		}

		activity.setLoadingVisible(false);
	}

	@Override
	public void onError(String msg) {
		ToastUtils.showToast(msg);
		activity.setLoadingVisible(false);
	}
}
