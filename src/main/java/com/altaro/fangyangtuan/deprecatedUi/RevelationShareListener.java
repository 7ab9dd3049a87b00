/*
 * Shows a toast with the outcome of a social share post, except for posts to WeChat, and does
 * nothing when posting starts.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class RevelationShareListener implements SocializeListeners.SnsPostListener {
    final RevelationActivity activity;

    RevelationShareListener(RevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, SocializeEntity socializeEntity) {
        // Media are compared by request code rather than by the enum value itself.
        if (share_media.getReqCode() != SHARE_MEDIA.WEIXIN.getReqCode()) {//微信分享的结果不在此处提示
            // Code 200 means success. Any code other than 200 and 40000 is a failure and is
            // appended to the message, e.g. 500 gives the failed text plus " : error code : 500".
            if (i == 200) {
                ToastUtils.showToast(R.string.toast_share_success);
            } else if (i != 40000) {//40000 不是错误，是用户自己取消分享
                ToastUtils.showToast(activity.getString(R.string.toast_share_failed) + " : error code : " + i);
            } else {
                ToastUtils.showToast(activity.getString(R.string.toast_share_canceled));
            }
        }
    }
}
