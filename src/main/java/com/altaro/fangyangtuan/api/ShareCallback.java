/*
 * Receives a raw response object, casts it to String and hands it, with itself, to a ShareListTask
 * run through AsyncTaskUtils; that task reads this object's context and callback fields to deliver
 * the parsed share list.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ListQueryCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class ShareCallback extends ResultHandler {

    final ApiClient2 holder;
    final Context context;
    final ListQueryCallback callback;

    ShareCallback(ApiClient2 holder, Context context, ListQueryCallback callback) {
        this.holder = holder;
        this.context = context;
        this.callback = callback;
    }
    @Override
    public void onResponse(Object obj) {
        final String response = (String) obj;
        handleResult(response);
    }
    @Override
    public void handleResult(final String response) {
        AsyncTaskUtils.executeTask(new ShareListTask(this, response));
    }
}
