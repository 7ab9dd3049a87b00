/*
 * Receives the raw bind SMS reply, casts it to String and starts a VerifyTask; the caller's
 * context and PauseCallback stay in package-visible fields the task uses for strings, broadcasts
 * and results.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.PauseCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class VerifyCallback extends ResultHandler {
    final ApiClient parent;
    final Context context;
    final PauseCallback callback;

    VerifyCallback(ApiClient parent, Context context,
                   PauseCallback callback) {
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
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new VerifyTask(this, json));
    }
}
