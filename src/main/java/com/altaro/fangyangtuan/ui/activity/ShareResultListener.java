/*
 * Reports the outcome of a social share as a toast, choosing the message from the status code.
 * Results for WeChat produce no toast at all.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener
    implements SocializeListeners.SnsPostListener
{

    final NewShareDetailActivity activity;

    ShareResultListener(NewShareDetailActivity newsharedetailactivity)
    {
        super();
        activity = newsharedetailactivity;
    }

    public void onComplete(SHARE_MEDIA share_media, int i, SocializeEntity socializeentity)
    {
        // WeChat is matched by request code, not by object identity. Status 200 counts as success,
        // 40000 as cancelled, and any other code i shows the failure text followed by " : error
        // code : " and i.
        if(share_media.getReqCode() != SHARE_MEDIA.WEIXIN.getReqCode())
            if(i == 200)
                ToastUtils.showToast(R.string.toast_share_success);
            else
            if(i == 40000)
                ToastUtils.showToast(activity.getString(R.string.toast_share_canceled));
            else
                ToastUtils.showToast((new StringBuilder()).append(activity.getString(R.string.toast_share_failed)).append(" : error code : ").append(i).toString());
    }

    public void onStart()
    {
    }
}
