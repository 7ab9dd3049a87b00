/*
 * Reports the outcome of a social share with a toast. WEIXIN results are skipped entirely. Status
 * 200 shows success, 40000 shows cancelled, and any other code shows failure with the code
 * appended.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareCompleteListener implements SocializeListeners.SnsPostListener {

	final ThirdShareDetailActivity activity;
	
	ShareCompleteListener(ThirdShareDetailActivity thirdsharedetailactivity) {
        activity = thirdsharedetailactivity;
    }

	@Override
	public void onStart() {
		
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
		// The platforms are matched by request code, so no toast at all is shown for WEIXIN.
		if(platform.getReqCode() != SHARE_MEDIA.WEIXIN.getReqCode()) {
			if(stCode == 200) {
				ToastUtils.showToast(R.string.toast_share_success);
			} else if(stCode != 40000) {
				// For example, stCode 500 produces the failure text followed by " : error code :
				// 500".
				ToastUtils.showToast(activity.getString(R.string.toast_share_failed) + " : error code : " + stCode);
			} else {
				ToastUtils.showToast(activity.getString(R.string.toast_share_canceled));
			}
		}	
	}

}
