/*
 * Receives a raw JSON response and hands it, together with this object, to a RevealDetailTask
 * started through AsyncTaskUtils. The context and the OrderCallback listener are kept as
 * package-visible fields on this object.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.OrderCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class ProductCallback extends ResultHandler<String> {

    final ApiClient2 presenter;
    final Context context;
    final OrderCallback listener;

    ProductCallback(ApiClient2 presenter, Context context, OrderCallback listener) {
        this.presenter = presenter;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new RevealDetailTask(this, json));
    }
}
