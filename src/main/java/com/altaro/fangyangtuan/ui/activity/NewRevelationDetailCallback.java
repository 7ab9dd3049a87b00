package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.JsonObjectCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import org.json.JSONObject;

class NewRevelationDetailCallback extends JsonObjectCallback {

    final NewRevelationActivity activity;

    NewRevelationDetailCallback(NewRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String message) {
        // The JSON is kept in shareJson, so later taps reuse it, and the share board opens with it.
        activity.shareJson = jsonObject;
        activity.share(jsonObject);
        activity.setLoadingVisible(false);
    }

    @Override
    public void onError(String error) {
        // On error loading still hides, and the screen stays open, unlike the data callback.
        ToastUtils.showToast(error);
        activity.setLoadingVisible(false);
    }
}
