/*
 * Keeps the context and listener and passes each raw member-info response string to a new
 * MemberInfoTask for parsing.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.CloseCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class MemberInfoCallback extends ResultHandler {

    final ApiClient owner;
    final Context context;
    final CloseCallback listener;

    MemberInfoCallback(ApiClient owner, Context context, CloseCallback listener) {

        super();
        this.owner = owner;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {

        // The response is cast to String before parsing, so a non-string body throws
        // ClassCastException here.
        handleResult((String) response);
    }

    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new MemberInfoTask(this, json));
    }
}
