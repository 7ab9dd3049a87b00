/*
 * Umeng share listener for MyAccountActivity that reports each share result by toast, except for
 * WeChat shares, which get no toast here.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class MyAccountShareListener implements SocializeListeners.SnsPostListener {
    final MyAccountActivity activity;

    MyAccountShareListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        // Platforms are compared by request code, so any platform whose code equals WEIXIN's skips
        // all toasts.
        if (!(platform.getReqCode() == SHARE_MEDIA.WEIXIN.getReqCode())) {
            // Code 200 shows the success text and 40000 the cancel text. Any other code, for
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
