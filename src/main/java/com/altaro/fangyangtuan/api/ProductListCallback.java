/*
 * Accepts the raw JSON string of a product-list response and starts a ProductListTask2 through
 * AsyncTaskUtils. That task parses the string and answers the stored ListDeleteCallback, using the
 * stored Context for strings and navigation.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ListDeleteCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class ProductListCallback extends ResultHandler<String> {

    final Context context;
    final ApiClient parent;
    final ListDeleteCallback listener;

    ProductListCallback(final ApiClient client, final Context context, final ListDeleteCallback callBack) {
        parent = client;
        this.context = context;
        listener = callBack;
    }

    @Override
    public void handleResult(final String json) {
        AsyncTaskUtils.executeTask(new ProductListTask2(this, json));
    }
}
