/*
 * Receives a raw string response through handleResult and passes it, together with this handler,
 * to a new ProductDetailTask run through AsyncTaskUtils, so the stored client, context and
 * RecordCallback travel with the response.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.RecordCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class ApplyCallback extends ResultHandler<String>
{

    final ApiClient2 outer;
    final Context context;
    final RecordCallback callback;

    ApplyCallback(ApiClient2 apiClient, Context appContext, RecordCallback recordCallback) {

        outer = apiClient;
        context = appContext;
        callback = recordCallback;
    }

    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new ProductDetailTask(this, json));
    }
}
