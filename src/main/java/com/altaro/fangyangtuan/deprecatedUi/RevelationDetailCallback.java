package com.altaro.fangyangtuan.deprecatedUi;

import org.json.JSONObject;

import com.altaro.fangyangtuan.callback.JsonObjectCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class RevelationDetailCallback extends JsonObjectCallback {
    final RevelationActivity activity;

    RevelationDetailCallback(RevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response, String message) {
        activity.shareJson = response;
        // shareJson is stored first, so later taps share it without asking again.
        RevelationActivity.startShare(activity, activity.shareJson);
        // The loading view is hidden once the share board is open.
        activity.setLoadingVisible(false);
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.showToast(errorMessage);
        activity.setLoadingVisible(false);
    }
}
