/*
 * Keeps the context and an array listener, and hands each raw bank-list response string to a new
 * BankListTask, which reads both back from this object.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.JsonArrayLoadCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class BankListCallback extends ResultHandler {

    final ApiClient owner;
    final Context context;
    final JsonArrayLoadCallback listener;

    BankListCallback(ApiClient owner, Context context, JsonArrayLoadCallback listener) {

        super();
        this.owner = owner;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a String body; anything else throws
        // ClassCastException.
        handleResult((String) response);
    }

    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new BankListTask(this, json));

    }
}
