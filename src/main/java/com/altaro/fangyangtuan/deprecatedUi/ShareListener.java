/*
 * Listener for the social-share SDK's post result that turns a finished share into a toast.
 * Results from the SHARE_MEDIA.WEIXIN platform are ignored here, and start events do nothing.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareListener implements SocializeListeners.SnsPostListener {

	final NewSheepDetailActivity activity;

	ShareListener(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA share_media, int i, SocializeEntity socializeentity) {
		if (share_media.getReqCode() == SHARE_MEDIA.WEIXIN.getReqCode()) {
			return;
		}
		// Status 200 shows the success toast and 40000 shows the cancelled toast. Any other code
		// shows the failed text followed by " : error code : " and the number, for example " :
		// error code : 5001".
		if (i == 200) {
			ToastUtils.showToast(R.string.toast_share_success);
			return;
		}
		if (i != 40000) {
			ToastUtils.showToast(activity.getString(R.string.toast_share_failed) + " : error code : "
					+ i);
		}
		else {
			ToastUtils.showToast(activity.getString(R.string.toast_share_canceled));
		}
	}
}
