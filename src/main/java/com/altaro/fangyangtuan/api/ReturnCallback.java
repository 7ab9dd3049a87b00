/*
 * Receives a raw return-list response in handleResult and starts a ReturnListParseTask through
 * AsyncTaskUtils. The task uses this handler's context for messages and its ListItemCallback for
 * the parsed OrderInfo list or the error.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ListItemCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class ReturnCallback extends ResultHandler<String>
{

    final ApiClient2 outer;
    final Context context;
    final ListItemCallback callback;

    ReturnCallback(ApiClient2 apiClient, Context appContext, ListItemCallback listCallback) {

        outer = apiClient;
        context = appContext;
        callback = listCallback;
    }

    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new ReturnListParseTask(this, json));
    }
}
