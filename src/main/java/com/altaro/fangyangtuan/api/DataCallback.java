/*
 * Receives the response text for ApiClient2's order-detail request and starts a DataTask with it.
 * The task reads the stored context and HideCallback through this object's fields.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.HideCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class DataCallback extends ResultHandler<String> {
    final ApiClient2 owner;
    final Context context;
    final HideCallback listener;

    DataCallback(ApiClient2 ApiClient2, Context context, HideCallback listener) {
        this.owner = ApiClient2;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void handleResult(String content) {
        AsyncTaskUtils.executeTask(new DataTask(this, content));
    }
}
