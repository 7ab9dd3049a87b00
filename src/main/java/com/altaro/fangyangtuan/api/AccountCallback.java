package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.OpenCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

/**
 * Receives the account response and hands it to AccountVerifyTask, keeping the context and listener for
 * use after parsing.
 */
class AccountCallback extends ResultHandler {

    final ApiClient owner;
    final Context context;
    final OpenCallback listener;

    AccountCallback(ApiClient owner, Context context, OpenCallback listener) {

        super();
        this.owner = owner;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {

        // The response must be a String; any other type throws ClassCastException here.
        handleResult((String) response);
    }

    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new AccountVerifyTask(this, json));
    }
}
