/*
 * Adapts a ResultHandler of response text to a JsonObjectCallback: each handleResult call starts a
 * new ObjectResponseTask that parses the text off the main thread and reports back through this
 * object's context and callback fields.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.JsonObjectCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class ObjectResponseCallback extends ResultHandler<String> {

    final Context context;
    final JsonObjectCallback callback;
    final ApiClient2 owner;

    ObjectResponseCallback(ApiClient2 owner, Context context, JsonObjectCallback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void handleResult(final String json) {
        AsyncTaskUtils.executeTask(new ObjectResponseTask(this, json));
    }
}
