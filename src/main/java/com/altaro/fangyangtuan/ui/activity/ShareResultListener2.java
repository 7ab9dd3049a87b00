/*
 * Reports the result of a share started from NewSheepGuideActivity as a toast; shares to
 * SHARE_MEDIA.WEIXIN, matched by request code, get no toast.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener2 implements SocializeListeners.SnsPostListener {


    final NewSheepGuideActivity activity;

    ShareResultListener2(NewSheepGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        if (platform.getReqCode() != SHARE_MEDIA.WEIXIN.getReqCode()) {
            // Code 200 shows the success text and 40000 the canceled text; any other code, for
            // example 500, shows the failure text followed by " : error code : 500".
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
