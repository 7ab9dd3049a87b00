/*
 * Reports the result of a social share as a toast. Code 200 shows success, 40000 shows canceled,
 * and any other code shows the failure text with the code appended.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SheepShareResultListener implements SocializeListeners.SnsPostListener {

	final NewSheepDetailActivity activity;

	SheepShareResultListener(NewSheepDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onStart() { }

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
		// Results for the WEIXIN platform, matched by request code, produce no toast at all.
		if (platform.getReqCode() != SHARE_MEDIA.WEIXIN.getReqCode()) {
			if (eCode == 200) {
				ToastUtils.showToast(R.string.toast_share_success);
			} else if (eCode != 40000){
				// Example: code 500 shows the failure text followed by " : error code : 500".
				ToastUtils.showToast(activity.getString(R.string.toast_share_failed) + " : error code : " + eCode);
			} else {
				ToastUtils.showToast(activity.getString(R.string.toast_share_canceled));
			}
		}
	}
}
