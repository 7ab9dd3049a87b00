/*
 * Adapts a ResultHandler of response text to a ValueCallback: every handleResult call wraps the
 * text in a fresh ResponseParseTask, whose AsyncTask steps report through this object's context
 * and callback.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.callback.ValueCallback;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class ResponseCallback extends ResultHandler<String> {

    final Context context;
    final ValueCallback callback;
    final ApiClient2 owner;

    ResponseCallback(ApiClient2 owner, Context context, ValueCallback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void handleResult(final String json) {
        AsyncTaskUtils.executeTask(new ResponseParseTask(this, json));
    }
}
