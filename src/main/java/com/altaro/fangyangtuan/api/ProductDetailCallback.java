/*
 * Receives a raw product-detail JSON response and starts a ProductDetailParseTask through
 * AsyncTaskUtils. That task builds an Article from the first data element and reports it, or an
 * error message, to this object's LocationCallback.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.LocationCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class ProductDetailCallback extends ResultHandler<String> {

    final ApiClient2 presenter;
    final Context context;
    final LocationCallback listener;

    ProductDetailCallback(ApiClient2 presenter, Context context, LocationCallback listener) {
        this.presenter = presenter;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new ProductDetailParseTask(this, json));
    }
}
