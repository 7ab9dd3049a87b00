/*
 * Handles the share content response for the guide screen: it fills the share controller from the
 * JSON, orders the share platforms and opens the share panel. The success path and the failure
 * paths all hide the loading indicator.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.JsonObjectCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

class SheepGuideShareCallback extends JsonObjectCallback {
	final SheepGuideActivity activity;

	SheepGuideShareCallback(SheepGuideActivity act) {
		activity = act;
	}

	@Override
	public void onSuccess(JSONObject response, String msg) {
		try {
			// If setShareContent throws JSONException, the panel is never opened and a
			// share-failed toast is shown instead.
			activity.setShareContent(response);
			// Platforms appear in the panel in this order: WeChat, WeChat moments, Sina, QQ,
			// Tencent, QZone.
			activity.shareController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
					SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.TENCENT, SHARE_MEDIA.QZONE);
			activity.shareController.openShare(activity, false);
			activity.setLoadingVisible(false);
		} catch (JSONException e) {
			ToastUtils.showToast(R.string.toast_share_failed);
			activity.setLoadingVisible(false);
		}
	}

	@Override
	public void onError(String msg) {
		ToastUtils.showToast(msg);
		activity.setLoadingVisible(false);
	}
}
