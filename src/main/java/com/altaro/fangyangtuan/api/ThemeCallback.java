/*
 * Receives a raw response object, casts it to String and hands it, with itself, to a
 * SimpleResponseTask run through AsyncTaskUtils, which gets access to this object's context and
 * ActionCallback for reporting the outcome.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ActionCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class ThemeCallback extends ResultHandler {

    final ApiClient2 holder;
    final Context context;
    final ActionCallback callback;

    ThemeCallback(ApiClient2 holder, Context context, ActionCallback callback) {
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
        AsyncTaskUtils.executeTask(new SimpleResponseTask(this, response));
    }
}
