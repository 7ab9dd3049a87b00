/*
 * Receives the raw JSON string of a response that carries no list and starts a
 * SimpleResponseTask2. That task reports the outcome to the stored ResetCallback, using the stored
 * Context for text and navigation.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ResetCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class SimpleRequestCallback extends ResultHandler<String> {

    final Context context;
    final ApiClient parent;
    final ResetCallback listener;

    SimpleRequestCallback(final ApiClient client, final Context context, final ResetCallback callBack) {
        this.parent = client;
        this.context = context;
        this.listener = callBack;
    }

    @Override
    public void handleResult(final String json) {
        AsyncTaskUtils.executeTask(new SimpleResponseTask2(this, json));
    }
}
