/*
 * Reports the outcome of a social share from NewRevelationActivity as a toast chosen by the result
 * code passed to onComplete; onStart does nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class NewRevelationShareListener implements SocializeListeners.SnsPostListener {

    final NewRevelationActivity activity;

    NewRevelationShareListener(NewRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int eCode, SocializeEntity entity) {
        // no toast for WeChat shares
        if (share_media.getReqCode() != SHARE_MEDIA.WEIXIN.getReqCode()) {
            // 200 is success and 40000 is a cancel. Any other code, such as 500, shows the failure
            // text followed by " : error code : 500".
            if (eCode == 200) {
                ToastUtils.showToast(R.string.toast_share_success);
            } else if (eCode == 40000) {
                ToastUtils.showToast(
                        activity.getString(R.string.toast_share_canceled));
            } else {
                ToastUtils.showToast(
                        activity.getString(R.string.toast_share_failed)
                                + " : error code : " + eCode);
            }
        }
    }


}
