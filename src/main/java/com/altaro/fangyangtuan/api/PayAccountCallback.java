/*
 * Receives the raw pay account reply, casts it to String and passes it to a new
 * PayAccountListTask; the caller's context and JsonArrayCallback stay in package-visible fields
 * that the task reads for messages and results.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.JsonArrayCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class PayAccountCallback extends ResultHandler {
    final ApiClient parent;
    final Context context;
    final JsonArrayCallback callback;

    PayAccountCallback(ApiClient parent, Context context,
                       JsonArrayCallback callback) {
        this.parent = parent;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        String jsonString = (String) response;
        handleResult(jsonString);
    }

    @Override
    public void handleResult(String jsonString) {
        AsyncTaskUtils.executeTask(new PayAccountListTask(this, jsonString));
    }
}
