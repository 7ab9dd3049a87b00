/*
 * Toasts the outcome of a social share on every platform except WEIXIN: 200 counts as success,
 * 40000 as a cancel, and any other code as a failure that includes the code.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {

	final NewSheepGuideActivity activity;
	
	ShareResultListener(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public void onStart() {	
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode,
			SocializeEntity entity) {
		if (platform.getReqCode() != SHARE_MEDIA.WEIXIN.getReqCode()) {	//微信分享不在此提示结果
			if (stCode == 200){
				ToastUtils.showToast(R.string.toast_share_success);
			} else if (stCode != 40000){
				// For example, code 500 shows the failed text followed by " : error code : 500".
				ToastUtils.showToast(activity.getString(R.string.toast_share_failed) + " : error code : "
						+ stCode);
			} else{
				ToastUtils.showToast(activity.getString(R.string.toast_share_canceled));
			}
		}
	}

}
