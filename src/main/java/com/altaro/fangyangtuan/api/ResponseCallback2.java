/*
 * Receives the raw login reply, casts it to String and starts a UserInfoTask with it; the caller's
 * context and UserCallback stay in package-visible fields that the task uses for strings,
 * broadcasts and results.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.callback.UserCallback;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class ResponseCallback2 extends ResultHandler {
    final ApiClient parent;
    final Context context;
    final UserCallback callback;

    ResponseCallback2(ApiClient parent, Context context,
                      UserCallback callback) {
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
    public void handleResult(final String json) {
        AsyncTaskUtils.executeTask(new UserInfoTask(this, json));
    }
}
