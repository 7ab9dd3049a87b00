/*
 * Share-result listener that shows a toast for the outcome of a post, except when the platform's
 * request code matches WEIXIN's.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareSnsPostListener implements SocializeListeners.SnsPostListener {
	final NewShareDetailActivity activity;

	ShareSnsPostListener(final NewShareDetailActivity shareDetailActivity) {
		activity = shareDetailActivity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
		if (platform.getReqCode() != SHARE_MEDIA.WEIXIN.getReqCode()) {
			// Code 200 gives the success toast and 40000 the cancelled toast. Any other code gives
			// the failure toast with the code appended, for example " : error code : 500".
			if (eCode == 200) {
				ToastUtils.showToast(R.string.toast_share_success);
			} else if (eCode == 40000) {
				ToastUtils.showToast(activity.getString(R.string.toast_share_canceled));

			} else {
				ToastUtils.showToast(activity.getString(R.string.toast_share_failed) + " : error code : " + eCode);
			}
		}

	}
}
