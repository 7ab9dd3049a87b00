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
        // The JSON is kept in shareJson as well as being rendered into the web view.
        activity.shareJson = jsonObject;
        activity.bindContentWebView(jsonObject);
        activity.setLoadingVisible(false);
    }

    @Override
    public void onError(String error) {
        // On error loading still hides, and the screen stays open, unlike the data callback.
        ToastUtils.showToast(error);
        activity.setLoadingVisible(false);
    }
}
