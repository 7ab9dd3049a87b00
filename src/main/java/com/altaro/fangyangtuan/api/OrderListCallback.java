/*
 * Receives a raw JSON order-list response and starts an OrderListParseTask through AsyncTaskUtils.
 * That task uses this object's context and ListRefreshCallback to deliver a list of Commodity
 * objects or an error message.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ListRefreshCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class OrderListCallback extends ResultHandler<String> {

    final ApiClient2 presenter;
    final Context context;
    final ListRefreshCallback listener;

    OrderListCallback(ApiClient2 presenter, Context context, ListRefreshCallback listener) {
        this.presenter = presenter;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new OrderListParseTask(this, json));
    }
}
