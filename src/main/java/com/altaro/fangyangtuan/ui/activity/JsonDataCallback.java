/*
 * Receives the share data for NewSheepGuideActivity: it stores the data in shareJson, passes it to
 * share, then hides loading.
 */
package com.altaro.fangyangtuan.ui.activity;

import org.json.JSONObject;

import com.altaro.fangyangtuan.callback.JsonObjectCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class JsonDataCallback extends JsonObjectCallback {

    final NewSheepGuideActivity activity;

    JsonDataCallback(NewSheepGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object, String message) {
        activity.shareJson = object;
        activity.share(object);
        activity.setLoadingVisible(false);
    }

    @Override
    public void onError(String error) {
        // An error only toasts and hides loading; the page stays open and shareJson keeps its
        // earlier value.
        ToastUtils.showToast(error);
        activity.setLoadingVisible(false);
    }
}
