/*
 * Receives response text for an ApiRequests call and starts a DescTask with it. The task reads the
 * stored context and StartCallback listener through this object's fields.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.callback.StartCallback;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class DescCallback extends ResultHandler<String> {
    final ApiRequests owner;
    final Context context;
    final StartCallback listener;

    DescCallback(ApiRequests ApiRequests, Context context, StartCallback listener) {
        this.owner = ApiRequests;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void handleResult(String content) {
        AsyncTaskUtils.executeTask(new DescTask(this, content));
    }
}
