/*
 * Receives the response text for ApiClient2's favorite request and starts a JsonVerifyTask. It
 * passes the text and itself, which holds the client, the context and the ShowCallback listener.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.callback.ShowCallback;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class RecordCallback extends ResultHandler<String> {
    final ApiClient2 owner;
    final Context context;
    final ShowCallback listener;

    RecordCallback(ApiClient2 ApiClient2, Context context, ShowCallback listener) {
        this.owner = ApiClient2;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void handleResult(String content) {
        AsyncTaskUtils.executeTask(new JsonVerifyTask(this, content));
    }
}
