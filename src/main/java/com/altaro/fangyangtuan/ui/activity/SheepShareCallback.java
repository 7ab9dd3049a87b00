/*
 * Opens the share panel for SheepDetailActivity once share data arrives. configureShare reads the
 * JSON, the platform order is set to six SHARE_MEDIA targets, and openShare shows the panel.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.JsonObjectCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

class SheepShareCallback extends JsonObjectCallback {
	final SheepDetailActivity sheepActivity;

	SheepShareCallback(SheepDetailActivity sheepdetailactivity) {
		super();
		sheepActivity = sheepdetailactivity;
	}

	@Override
	public void onError(String s) {
		ToastUtils.showToast(s);
		sheepActivity.setLoadingVisible(false);
	}

	@Override
	public void onSuccess(JSONObject jsonobject, String s) {
		// A JSONException from configureShare shows a share-failure toast. Both outcomes, and
		// onError too, end with loading hidden.
		try {
			sheepActivity.configureShare(jsonobject);
			sheepActivity.shareController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN,
					SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.TENCENT,
					SHARE_MEDIA.QZONE);
			
			sheepActivity.shareController.openShare(sheepActivity,false);
			sheepActivity.setLoadingVisible(false);
			return;
		} catch (JSONException jsonexception) {
			ToastUtils.showToast(R.string.toast_share_failed);
		}
		sheepActivity.setLoadingVisible(false);
	}
}
