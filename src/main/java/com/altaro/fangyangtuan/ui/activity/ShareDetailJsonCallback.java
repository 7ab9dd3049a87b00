/*
 * Handles the reply to a share-data request. It caches the JSON on the activity, then opens the
 * share board or shares straight to one platform, and hides the loading indicator.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

import com.altaro.fangyangtuan.callback.JsonObjectCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareDetailJsonCallback extends JsonObjectCallback
{

    final SHARE_MEDIA media;
    final NewShareDetailActivity activity;

    ShareDetailJsonCallback(NewShareDetailActivity newsharedetailactivity, SHARE_MEDIA share_media)
    {
        super();
        activity = newsharedetailactivity;
        media = share_media;
    }

    @Override
    public void onError(String s)
    {
        ToastUtils.showToast(s);
        activity.setLoadingVisible(false);
    }

    @Override
    public void onSuccess(JSONObject jsonobject, String s)
    {
        activity.shareJson = jsonobject;
        // A null media means no platform was chosen yet, so the user picks one from the board.
        // Otherwise the content goes directly to that platform.
        if(media == null)
        {
            activity.openShareBoard(jsonobject);
        } else
        {
            activity.shareTo(jsonobject, media);
        }
        // The loading indicator is hidden after the share call on success, and right after the
        // toast on error.
        activity.setLoadingVisible(false);
    }
}
