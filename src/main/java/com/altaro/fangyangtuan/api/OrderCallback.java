/*
 * Receives a raw order-list response in handleResult and starts an OrderListParseTask2 through
 * AsyncTaskUtils. That task reads this handler's context for messages and its ListClearCallback
 * for the parsed list or the error.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ListClearCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class OrderCallback extends ResultHandler<String>
{

    final ApiClient2 outer;
    final Context context;
    final ListClearCallback callback;

    OrderCallback(ApiClient2 apiClient, Context appContext, ListClearCallback listCallback) {

        outer = apiClient;
        context = appContext;
        callback = listCallback;
    }

    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new OrderListParseTask2(this, json));
    }
}
