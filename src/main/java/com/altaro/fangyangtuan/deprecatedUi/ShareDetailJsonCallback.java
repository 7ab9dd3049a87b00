/*
 * Callback for share data. The JSON result is kept on the activity, then shared either to the
 * default platform set or to the single platform given at construction. Loading is hidden
 * afterwards; an error shows its message instead.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.callback.JsonObjectCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

class ShareDetailJsonCallback extends JsonObjectCallback {
	final NewShareDetailActivity activity;
	final SHARE_MEDIA media;

	ShareDetailJsonCallback(final NewShareDetailActivity shareDetailActivity, final SHARE_MEDIA mediaPlatform) {
		super();

		activity = shareDetailActivity;

		media = mediaPlatform;
	}

	@Override
	public void onSuccess(JSONObject result, String dataFrom) {
		// Stored before sharing, so shareData already holds this result while either share method
		// runs.
		activity.shareData = result;
		if (media == null) {
			// 分享配置为所有平台
			activity.shareWithDefaultPlatforms(result);

		} else {
			// 分享选中的单一平台
			activity.shareToPlatform(result, media);

		}

		activity.setLoadingVisible(false);
	}

	@Override
	public void onError(String errMsg) {
		ToastUtils.showToast(errMsg);
		activity.setLoadingVisible(false);
	}
}
