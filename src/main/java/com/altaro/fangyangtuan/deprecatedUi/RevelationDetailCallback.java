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
        /*根据获取内容新建fragments，并填充数据*/
        activity.shareJson = response;
        // shareJson is stored first, so the activity holds the same object that initFragments
        // builds from.
        activity.initFragments(activity.shareJson);
        // The loading view is hidden only after the fragments are built.
        activity.setLoadingVisible(false);
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.showToast(errorMessage);
        activity.setLoadingVisible(false);
    }
}
