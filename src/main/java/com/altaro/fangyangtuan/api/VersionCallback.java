/*
 * Receives the response text for an ApiRequests version request and starts a VersionTask with it.
 * The listener field uses the callback package's full name because this class has the same simple
 * name.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class VersionCallback extends ResultHandler<String> {
    final ApiRequests owner;
    final Context context;
    final com.altaro.fangyangtuan.callback.VersionCallback listener;

    VersionCallback(ApiRequests apiClient, Context context, com.altaro.fangyangtuan.callback.VersionCallback listener) {
        this.owner = apiClient;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void handleResult(String content) {
        AsyncTaskUtils.executeTask(new VersionTask(this, content));
    }
}
